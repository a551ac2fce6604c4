// Stand-in for Mintegral MBridgeRevenueManager (no Mintegral server here): revenue reports are written to the log.
package com.mbridge.msdk.out.reveue;

import android.content.Context;
import android.util.Log;

public class MBridgeRevenueManager {
    private static final String TAG = "MBridgeRevenue";

    private MBridgeRevenueManager() {
    }

    public static void track(Context context, MBridgeRevenueParamsEntityForAdmob params) {
        Log.i(TAG, "track " + params);
    }

    public static void track(Context context, MBridgeRevenueParamsEntityForMax params) {
        Log.i(TAG, "track " + params);
    }
}
