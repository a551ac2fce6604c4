package com.ironsource.adqualitysdk.sdk.bidmachine;

/** A field looked up by name. */
public interface FieldEntry {
}
