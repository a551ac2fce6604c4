package com.ironsource.adqualitysdk.sdk.bidmachine;

/**
 * The modifier and supertype rules of a member filter: modifiers a member must have, modifiers it
 * must not have, and whether, and how many levels deep, supertypes are searched (-1: all).
 */
public class FilterBase {
    int modifierMask;
    int excludedModifiers;
    boolean searchSupers;
    int maxDepth;

    public void reset() {
        modifierMask = 0;
        excludedModifiers = 0;
        searchSupers = false;
        maxDepth = -1;
    }

    public final int getIncludedModifiers() {
        return modifierMask;
    }

    public final int getExcludedModifiers() {
        return excludedModifiers;
    }

    public final boolean isSearchSupers() {
        return searchSupers;
    }

    public final int getMaxDepth() {
        return maxDepth;
    }

    /** Base of the builders that fill a filter. */
    public abstract static class FilterBuilderBase {
    }
}
