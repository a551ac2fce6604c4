package com.ironsource.adqualitysdk.sdk.bidmachine;

/** A method looked up by name. */
public interface MethodEntry {
}
