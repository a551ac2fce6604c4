package com.ironsource.adqualitysdk.sdk.bidmachine;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

/** The logging settings of the SDK: errors only, and no debug output, unless changed. */
public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    private volatile ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.ERROR;
    private volatile boolean debugEnabled;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public ISAdQualityLogLevel getLogLevel() {
        return logLevel;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }
}
