// Stand-in for Mintegral MBridgeRevenueParamsEntityForMax: one AppLovin MAX paid event to report to Mintegral.
package com.mbridge.msdk.out.reveue;

/**
 * Holds one AppLovin MAX paid event's values from the constructor and the setters, and only
 * toString reads them back as one string.
 */
public class MBridgeRevenueParamsEntityForMax {
    private final String attributionPlatform;
    private final String attributionUid;
    private String adInfo;
    private String waterfall;
    private String revenuePrecision;
    private double revenue;

    public MBridgeRevenueParamsEntityForMax(String attributionPlatform, String attributionUid) {
        this.attributionPlatform = attributionPlatform;
        this.attributionUid = attributionUid;
    }

    public void setMaxAdInfo(String adInfo, String waterfall) {
        this.adInfo = adInfo;
        this.waterfall = waterfall;
    }

    public void setMaxRevenueInfo(String revenuePrecision, double revenue) {
        this.revenuePrecision = revenuePrecision;
        this.revenue = revenue;
    }

    @Override
    public String toString() {
        return "max{platform=" + attributionPlatform + ", uid=" + attributionUid + ", revenue=" + revenue
                + ", precision=" + revenuePrecision + ", ad=" + adInfo + ", waterfall=" + waterfall + "}";
    }
}
