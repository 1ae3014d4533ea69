/*
 * Supplies this network's adapter version and minimum SDK version strings and passes fixed setup
 * values to the base init class.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

public class PrineRelAmazonInitAdapter extends PrineRelAdNetworkInitInterface {
    @Override
    public String getAdapterVersion() {
        return ".a21";
    }

    @Override
    public String getMinSdkVersion() {
        return "2.2.0";
    }

    public PrineRelAmazonInitAdapter() {
        super(false, 0, 9, false, "fullscreen_banner", "banner_banner");
    }
}
