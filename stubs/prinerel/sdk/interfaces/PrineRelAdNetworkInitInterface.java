// Stand-in for the PrineRel ad mediation SDK's network init info base (the SDK is not served here):
// what a network adapter declares to the mediation layer, chiefly the ad formats it serves.
package prinerel.sdk.interfaces;

public abstract class PrineRelAdNetworkInitInterface {
    private final String[] formats;

    public PrineRelAdNetworkInitInterface(boolean flag1, int value1, int value2, boolean flag2, String... formats) {
        this.formats = formats.clone();
    }

    /** The ad formats the network serves, in the order declared. */
    public String[] getFormats() {
        return formats.clone();
    }

    public abstract String getAdapterVersion();

    public abstract String getMinSdkVersion();
}
