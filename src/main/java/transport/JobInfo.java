/*
 * A scheduled job assembled through its Builder. The setters may be called in any order and return
 * the builder for chaining, and build() checks the two required values before copying all five
 * into final fields.
 */
package transport;

/** A scheduled send: the clock readings taken when it was built, the event id, payload and code. */
public final class JobInfo {
    private final long uptime;
    private final long wallTime;
    private final String eventId;
    private final EventPayload payload;
    private final Integer contextId;

    /**
     * Values are taken once here, so later setter calls on the same builder do not change this
     * job; the payload object itself is shared by reference.
     */
    private JobInfo(Builder builder) {
        this.uptime = builder.uptime;
        this.wallTime = builder.wallTime;
        this.eventId = builder.eventId;
        this.payload = builder.payload;
        this.contextId = builder.contextId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getUptime() {
        return uptime;
    }

    public long getWallTime() {
        return wallTime;
    }

    public String getEventId() {
        return eventId;
    }

    public EventPayload getPayload() {
        return payload;
    }

    public Integer getContextId() {
        return contextId;
    }

    public static final class Builder {
        /**
         * Unset clock readings stay 0 and an unset contextId stays null; build() accepts both.
         */
        private long uptime;
        private long wallTime;
        private String eventId;
        private EventPayload payload;
        private Integer contextId;

        public Builder setUptime(long uptime) {
            this.uptime = uptime;
            return this;
        }

        public Builder setWallTime(long wallTime) {
            this.wallTime = wallTime;
            return this;
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setPayload(EventPayload payload) {
            this.payload = payload;
            return this;
        }

        public Builder setContextId(Integer contextId) {
            this.contextId = contextId;
            return this;
        }

        public JobInfo build() {
            // For example, builder().setEventId("e").build() throws because no payload was set.
            if (eventId == null || payload == null) {
                throw new IllegalStateException("eventId and payload are required");
            }
            return new JobInfo(this);
        }
    }
}
