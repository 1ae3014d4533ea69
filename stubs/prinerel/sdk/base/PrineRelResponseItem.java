// Stand-in for the PrineRel ad mediation SDK's response item (the SDK is not served here): the ad
// space a network adapter loads and the zone size asked for.
package prinerel.sdk.base;

public class PrineRelResponseItem {
    public String AdSpaceId;
    public int ZoneSize;
}
