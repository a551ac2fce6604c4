// Stand-in for Google Mobile Ads AdManagerAdRequest: an ad request carrying its HTTP timeout.
package com.google.android.gms.ads.admanager;

/**
 * The request keeps only an HTTP timeout, defaulting to 60 000 ms in this stub, and the loads in
 * this stub never read it.
 */
public class AdManagerAdRequest {
    private final long httpTimeoutMillis;

    private AdManagerAdRequest(long httpTimeoutMillis) {
        this.httpTimeoutMillis = httpTimeoutMillis;
    }

    @Override
    public String toString() {
        return "AdManagerAdRequest{httpTimeoutMillis=" + httpTimeoutMillis + "}";
    }

    public static class Builder {
        private long httpTimeoutMillis = 60_000;

        public Builder setHttpTimeoutMillis(long millis) {
            httpTimeoutMillis = millis;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(httpTimeoutMillis);
        }
    }
}
