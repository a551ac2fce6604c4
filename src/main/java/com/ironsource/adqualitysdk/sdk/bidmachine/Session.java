package com.ironsource.adqualitysdk.sdk.bidmachine;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/** The classes a request walked through and the members it bound, in the order given. */
public final class Session {
    private final List<Object> bound;

    private Session(List<Object> bound) {
        this.bound = Collections.unmodifiableList(new ArrayList<>(bound));
    }

    public List<Object> getBound() {
        return bound;
    }

    /** Follows enter/exit of classes and records what is bound while inside them. */
    public static final class Cursor {
        private final Deque<Class> path = new ArrayDeque<>();
        private final List<Object> bound = new ArrayList<>();

        public void enter(Class type) {
            path.push(type);
        }

        /** Leaves the class; leaving one that is not the innermost throws. */
        public void exit(Class type) {
            if (path.peek() != type) {
                throw new IllegalStateException("not inside " + type);
            }
            path.pop();
        }

        public void bind(Class type) {
            bound.add(type);
        }

        public void bind(FieldEntry entry) {
            bound.add(entry);
        }

        public Session build() {
            return new Session(bound);
        }
    }
}
