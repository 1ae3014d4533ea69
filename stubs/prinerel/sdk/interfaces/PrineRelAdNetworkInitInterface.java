// Stand-in for the PrineRel ad mediation SDK's network init info base (the SDK is not served here):
// what a network adapter declares to the mediation layer, chiefly the ad formats it serves.
package prinerel.sdk.interfaces;

public abstract class PrineRelAdNetworkInitInterface {
    // The two flags and two numbers are kept as given; nothing here reads them.
    private final boolean flag1;
    private final int value1;
    private final int value2;
    private final boolean flag2;
    private final String[] formats;

    public PrineRelAdNetworkInitInterface(boolean flag1, int value1, int value2, boolean flag2, String... formats) {
        this.flag1 = flag1;
        this.value1 = value1;
        this.value2 = value2;
        this.flag2 = flag2;
        this.formats = formats.clone();
    }

    /** The ad formats the network serves, in the order declared. */
    public String[] getFormats() {
        return formats.clone();
    }

    public abstract String getAdapterVersion();

    public abstract String getMinSdkVersion();
}
