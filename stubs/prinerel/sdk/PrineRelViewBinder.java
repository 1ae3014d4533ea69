// Stand-in for the PrineRel ad mediation SDK's native view binder (the SDK is not served here): the
// layout of a native ad and the ids of its parts.
package prinerel.sdk;

public class PrineRelViewBinder {
    public int layoutId;
    public int titleId;
    public int textId;
    public int callToActionId;
    public int iconImageId;
    public int mainImageId;
    public int privacyIconId;
}
