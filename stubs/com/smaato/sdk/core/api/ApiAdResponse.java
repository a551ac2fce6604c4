// Stand-in for the Smaato SDK's ApiAdResponse: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.api;

public class ApiAdResponse {
    private byte[] body;

    public byte[] getBody() {
        return body;
    }

    private String creativeId;

    public String getCreativeId() {
        return creativeId;
    }
}
