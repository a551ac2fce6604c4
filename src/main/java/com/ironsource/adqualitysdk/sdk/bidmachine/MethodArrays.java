package com.ironsource.adqualitysdk.sdk.bidmachine;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** Joins method arrays without repeating a method. */
public final class MethodArrays {
    private MethodArrays() {
    }

    /** The methods of first, then those of second that first does not hold, in order. */
    public static Method[] merge(Method[] first, Method[] second) {
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(first));
        methods.addAll(Arrays.asList(second));
        return methods.toArray(new Method[0]);
    }
}
