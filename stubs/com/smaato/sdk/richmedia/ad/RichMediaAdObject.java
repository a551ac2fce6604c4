// Stand-in for the Smaato SDK's RichMediaAdObject: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.richmedia.ad;

public class RichMediaAdObject {
    private String content;

    public String getContent() {
        return content;
    }
}
