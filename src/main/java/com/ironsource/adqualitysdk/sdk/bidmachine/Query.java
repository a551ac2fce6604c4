package com.ironsource.adqualitysdk.sdk.bidmachine;

/** What a request is built for; handed to {@link Request2.Builder#build} as it is. */
public interface Query {
}
