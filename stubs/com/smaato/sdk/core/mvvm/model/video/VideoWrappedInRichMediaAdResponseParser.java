// Stand-in for the Smaato SDK's VideoWrappedInRichMediaAdResponseParser: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.mvvm.model.video;

public class VideoWrappedInRichMediaAdResponseParser {
}
