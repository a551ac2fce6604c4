// Stand-in for Mintegral MBridgeRevenueParamsEntityForAdmob: one AdMob paid event to report to Mintegral.
package com.mbridge.msdk.out.reveue;

/**
 * Holds one AdMob paid event's values from the constructor and the setters, and only toString
 * reads them back as one string.
 */
public class MBridgeRevenueParamsEntityForAdmob {
    private final String attributionPlatform;
    private final String attributionUid;
    private int precisionType;
    private long valueMicros;
    private String currencyCode;
    private String responseInfo;

    public MBridgeRevenueParamsEntityForAdmob(String attributionPlatform, String attributionUid) {
        this.attributionPlatform = attributionPlatform;
        this.attributionUid = attributionUid;
    }

    public void setAdmobRevenueInfo(int precisionType, long valueMicros, String currencyCode) {
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public void setAdmobResponseInfo(String responseInfo) {
        this.responseInfo = responseInfo;
    }

    @Override
    public String toString() {
        return "admob{platform=" + attributionPlatform + ", uid=" + attributionUid + ", valueMicros=" + valueMicros
                + " " + currencyCode + ", precision=" + precisionType + ", response=" + responseInfo + "}";
    }
}
