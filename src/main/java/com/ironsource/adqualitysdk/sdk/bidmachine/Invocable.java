package com.ironsource.adqualitysdk.sdk.bidmachine;

import java.util.List;

/** Something that runs a method named by a string on the given arguments. */
public interface Invocable {
    Object invoke(String method, List<Object> args, CallContext ctx);
}
