// Stand-in for AppLovin MAX MaxAd: a served stand-in ad and its revenue (a stand-in ad earns exactly nothing).
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final String format;

    public MaxAd(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public double getRevenue() {
        return 0.0;
    }

    public String getRevenuePrecision() {
        return "exact";
    }

    public String getWaterfall() {
        return "MaxAdWaterfallInfo{adUnitId=" + adUnitId + ", network=stand-in}";
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", format=" + format + ", network=stand-in}";
    }
}
