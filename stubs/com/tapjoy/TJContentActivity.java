// Stand-in for the Tapjoy SDK's TJContentActivity: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.tapjoy;

public class TJContentActivity {
}
