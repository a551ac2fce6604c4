package com.ironsource.adqualitysdk.sdk.bidmachine;

import java.util.List;

/** Reads typed arguments out of an invocation's argument list. */
public class ArgReader {
    /** The argument at index as the given type; a wrong type throws ClassCastException. */
    public static <T> T read(List<Object> args, int index, Class<T> type) {
        return type.cast(args.get(index));
    }
}
