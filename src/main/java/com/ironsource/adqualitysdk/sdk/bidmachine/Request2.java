/*
 * Records calls made on a builder as name and value pairs, then freezes them together with a query
 * and a tail of a name list into a read-only request. Every builder method appends to one shared
 * list in call order. build copies that list and the name slice, so later builder calls never
 * change a request that was already built. The same builder can build again, and each new request
 * still holds all the earlier steps.
 */
package com.ironsource.adqualitysdk.sdk.bidmachine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A request as a builder recorded it: the query, the encoder names from the given offset on, and
 * every value handed to the builder, tagged with the step that received it, in order.
 */
public final class Request2 {
    private final Query query;
    private final List<String> names;
    private final List<Object[]> steps;

    private Request2(Query query, List<String> names, List<Object[]> steps) {
        this.query = query;
        this.names = names;
        this.steps = steps;
    }

    public Query getQuery() {
        return query;
    }

    public List<String> getNames() {
        return names;
    }

    /** Each step as {name, value}. */
    public List<Object[]> getSteps() {
        return steps;
    }

    public static final class Builder {
        private final List<Object[]> steps = new ArrayList<>();

        /**
         * Each step is a two-element array of the method name and the boxed value, so overloads of
         * one name differ only by value type: put(1) gives {"put", 1} and put(true) gives {"put",
         * true}.
         */
        private void record(String step, Object value) {
            steps.add(new Object[] {step, value});
        }

        public void put(boolean value) {
            record("put", value);
        }

        public void put(int value) {
            record("put", value);
        }

        public void remove(boolean value) {
            record("remove", value);
        }

        public void remove(int value) {
            record("remove", value);
        }

        public void apply(boolean value) {
            record("apply", value);
        }

        public void apply(int value) {
            record("apply", value);
        }

        public void add(boolean value) {
            record("add", value);
        }

        public void add(int value) {
            record("add", value);
        }

        public void add(FieldEntry entry) {
            record("add", entry);
        }

        public void set(boolean value) {
            record("set", value);
        }

        public void set(int value) {
            record("set", value);
        }

        public void update(boolean value) {
            record("update", value);
        }

        public void update(int value) {
            record("update", value);
        }

        public void append(int value) {
            record("append", value);
        }

        public Request2 build(Query query, List<String> names, int offset) {
            // A null list gives no names, and an offset past the end is clamped to the size, so 5
            // names with offset 7 give subList(5, 5), which is empty; a negative offset is not
            // clamped and makes subList throw.
            List<String> used = names == null ? Collections.<String>emptyList()
                    : names.subList(Math.min(offset, names.size()), names.size());
            // Both lists are copied before wrapping because subList is a live view of the caller's
            // list and steps keeps growing, so the request is detached from both.
            return new Request2(query, Collections.unmodifiableList(new ArrayList<>(used)),
                    Collections.unmodifiableList(new ArrayList<>(steps)));
        }
    }
}
