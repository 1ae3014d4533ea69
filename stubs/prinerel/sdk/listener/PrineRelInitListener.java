// Stand-in for the PrineRel ad mediation SDK's init listener (the SDK is not served here).
package prinerel.sdk.listener;

public interface PrineRelInitListener {
    void onInitCompleted();

    void onInitFailed(int statusCode);
}
