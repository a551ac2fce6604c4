// Stand-in for Google Mobile Ads ResponseInfo: which ad unit answered a load, and which response it was.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String adUnitId;
    private final String responseId;

    public ResponseInfo(String adUnitId, String responseId) {
        this.adUnitId = adUnitId;
        this.responseId = responseId;
    }

    @Override
    public String toString() {
        return "{\"Response ID\":\"" + responseId + "\",\"Ad Unit ID\":\"" + adUnitId
                + "\",\"Mediation Adapter Class Name\":\"stand-in\"}";
    }
}
