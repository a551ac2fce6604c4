package com.ironsource.adqualitysdk.sdk.bidmachine;

/** The context a handler or invocation runs in, passed through as it is. */
public interface CallContext {
}
