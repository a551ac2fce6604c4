// Stand-in for ironSource Ad Quality ISAdQualityLogLevel: log levels from least to most verbose.
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityLogLevel {
    ERROR,
    INFO,
    DEBUG,
    VERBOSE;

    /** Whether a message of the given level prints when this is the configured level. */
    public boolean shouldPrintLog(ISAdQualityLogLevel level) {
        return level.ordinal() <= ordinal();
    }
}
