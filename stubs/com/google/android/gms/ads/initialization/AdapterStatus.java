// Stand-in for Google Mobile Ads AdapterStatus (type only: the stand-in starts no mediation adapters).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
}
