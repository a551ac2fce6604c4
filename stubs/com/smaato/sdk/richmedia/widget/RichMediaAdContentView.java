// Stand-in for the Smaato SDK's RichMediaAdContentView: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.richmedia.widget;

public class RichMediaAdContentView {
}
