// Stand-in for the Google Mobile Ads mediation test suite: the ads stand-in has no mediation adapters, so it says so.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.widget.Toast;

public class MediationTestSuite {
    private MediationTestSuite() {
    }

    public static void launch(Context context) {
        Toast.makeText(context, "Mediation test suite: no mediation adapters are configured", Toast.LENGTH_LONG).show();
    }
}
