// Stand-in for the Tapjoy SDK's ActionHandler: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.tapjoy.mraid.view;

public class ActionHandler {
}
