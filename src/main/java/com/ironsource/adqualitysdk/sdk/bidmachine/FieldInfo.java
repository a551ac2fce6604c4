package com.ironsource.adqualitysdk.sdk.bidmachine;

/** A field listed for a class. */
public interface FieldInfo {
}
