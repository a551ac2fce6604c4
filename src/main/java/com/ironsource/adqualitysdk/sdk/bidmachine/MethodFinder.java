/*
 * Searches a class for methods that satisfy a MethodFilter and, in its instance form, looks up
 * fields and methods by name along a parent chain of ClassInfo records. findMethods and
 * findFirstMethod create a fresh MethodMatcher for each call, gather candidates (declared methods
 * only, or merged declared, public and superclass methods when the filter asks to search supers)
 * and keep those the matcher accepts, in candidate order. The instance lookups go from this finder
 * to its parents, so a name held by a child shadows the same name in a parent.
 */
package com.ironsource.adqualitysdk.sdk.bidmachine;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MethodFinder {
    private ClassInfo info;
    /**
     * Next finder to search when a name is missing here; null ends the chain.
     */
    private MethodFinder parent;

    public MethodFinder() {
    }

    /**
     * Every match is still collected before the first is taken; with a limit of n the method
     * returned is the (n+1)th match.
     */
    public static Method findFirstMethod(Class clazz, MethodFilter filter) {
        List<Method> methods = new ArrayList<>();
        collectMethods(clazz, filter, methods);
        return methods.isEmpty() ? null : methods.get(0);
    }

    private static void collectMethods(Class clazz, MethodFilter filter, List<Method> allMethods) {
        // A new matcher for each search restarts the limit countdown, so one filter can be reused
        // across searches.
        MethodMatcher matcher = new MethodMatcher();
        matcher.setFilter(filter);
        collectMatching(clazz, matcher, allMethods);
    }

    private static void collectMatching(Class clazz, MethodMatcher matcher, List<Method> allMethods) {
        List<Method> methods;
        boolean includeSupers = matcher.getFilter() != null && matcher.getFilter().isSearchSupers();
        if (includeSupers) {
            methods = getMethodsWithSupers(clazz, matcher.getFilter().isSearchSupers(), matcher.getFilter().getMaxDepth());
        } else {
            // Without searchSupers only getDeclaredMethods is scanned, which includes private
            // methods but no inherited ones.
            methods = Arrays.asList(clazz.getDeclaredMethods());
        }

        for (Method method : methods) {
            if (matcher.matches(method)) {
                allMethods.add(method);
            }
        }
    }

    public static List<Method> findMethods(Class clazz, MethodFilter filter) {
        List<Method> methods = new ArrayList<>();
        collectMethods(clazz, filter, methods);
        return methods;
    }

    private static List<Method> getMethodsWithSupers(Class clazz, boolean searchSupers, int maxDepth) {
        if (clazz == null) {
            return Arrays.asList();
        }

        Method[] methods = MethodArrays.merge(clazz.getDeclaredMethods(), clazz.getMethods()); // Include superclass methods by default

        if (!searchSupers) {
            return Arrays.asList(methods);
        }

        Class superClass = clazz.getSuperclass();
        int currentDepth = 0;
        // maxDepth counts the superclasses added: 0 adds none, 1 adds only the direct superclass,
        // and a negative value never equals the counter, so the walk goes on until getSuperclass
        // returns null.
        while (superClass != null && currentDepth != maxDepth) {
            methods = MethodArrays.merge(methods, superClass.getDeclaredMethods());
            methods = MethodArrays.merge(methods, superClass.getMethods());
            superClass = superClass.getSuperclass();
            currentDepth++;
        }

        return Arrays.asList(methods);
    }

    public static final class MethodMatcher {

        private MethodFilter filter;

        /**
         * Matches still to be rejected; counts down from the filter's limit, so each matcher
         * instance serves a single search.
         */
        private int remaining;

        private MethodMatcher() {
        }

        public final void setFilter(MethodFilter filter) {
            this.filter = filter;
            this.remaining = this.filter.getLimit();
        }

        public final MethodFilter getFilter() {
            return this.filter;
        }

        public final boolean matches(Method method) {
            if (filter == null) {
                return false;
            }

            // Every bit of the included mask must be set; with PUBLIC|STATIC, a public instance
            // method fails because STATIC is missing.
            boolean b = (method.getModifiers() & this.filter.getIncludedModifiers()) != this.filter.getIncludedModifiers();
            if(b) return false;
            // Any bit shared with the excluded mask rejects the method.
            b = (method.getModifiers() & this.filter.getExcludedModifiers()) == 0;
            if(!b) return false;


            if (filter.getExcludedReturnTypes().contains(method.getReturnType())) {
                return false;
            }

            Class[] parameterTypes = method.getParameterTypes();
            // This count check and the type list check below both apply when both are set.
            if (this.filter.getParameterCount() != -1) {
                if (this.filter.getParameterCount() != parameterTypes.length) {
                    return false;
                }
            }

            if (this.filter.getParameterTypes() != null) {
                List expectedTypes = this.filter.getParameterTypes();
                if (expectedTypes.size() != parameterTypes.length) {
                    return false;
                }

                for (int i = 0; i < expectedTypes.size(); i++) {
                    // Types are compared with equals, so int.class does not match Integer.class
                    // and a subclass does not match its parent.
                    if (!expectedTypes.get(i).equals(parameterTypes[i])) {
                        return false;
                    }
                }
            }

            if (this.filter.getReturnType() != null) {
                if (this.filter.isExactReturnType()) {
                    if (!method.getReturnType().equals(this.filter.getReturnType())) {
                        return false;
                    }
                } else {
                    // Non-exact mode accepts subtypes: a requested Object accepts a String return
                    // type.
                    if (!this.filter.getReturnType().isAssignableFrom(method.getReturnType())) {
                        return false;
                    }
                }
            }

            // Skip the first "limit" matches, then accept
            if (remaining == 0) {
                return true;
            }
            // With a limit of 2, the first two methods that pass every check bring remaining to 0
            // and are rejected; the third and later are accepted.
            remaining--;
            return false;
        }

    }


    public MethodFinder(ClassInfo info, MethodFinder parent) {
        this.info = info;
        this.parent = parent;
    }

    public final List<FieldInfo> getFields() {
        // This finder's fields come first, followed by each ancestor's in chain order; a name
        // repeated in a parent appears twice.
        List<FieldInfo> fields = new ArrayList<>(this.info.fields());
        if (this.parent != null) {
            fields.addAll(this.parent.getFields());
        }
        return fields;
    }

    public final List<String> getFieldNames() {
        // Built in the same order as getFields, and duplicates are kept in the same way.
        List<String> fields = new ArrayList<>(this.info.fieldNames());
        if (this.parent != null) {
            fields.addAll(this.parent.getFieldNames());
        }
        return fields;
    }

    public final FieldEntry getField(String name) {
        // Returns the entry from the nearest finder whose map holds the name, and null only after
        // the last parent in the chain also misses.
        MethodFinder current = this;
        while (true) {
            FieldEntry field = (FieldEntry) current.info.fieldMap().get(name);
            if (field != null) return field;
            if (current.parent == null) return null;
            current = current.parent;
        }

    }

    public final MethodEntry getMethod(String name) {
        // Resolves the name the same way as getField, checking the method maps from the child up
        // through each parent.
        MethodFinder current = this;
        while (true) {
            MethodEntry method = (MethodEntry) current.info.methodMap().get(name);
            if (method != null) return method;
            if (current.parent == null) return null;
            current = current.parent;
        }
    }

    public final String getName() {
        return this.info.name();
    }

    public final MethodFinder getParent() {
        return this.parent;
    }

}
