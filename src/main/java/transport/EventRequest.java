package transport;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

/** One event on its way to a backend: where it goes, its priority and code, and its payload. */
public final class EventRequest {
    private final TransportContext context;
    private final Data data;
    private final String eventId;
    private final Encoding encoding;
    private final byte[] payload;

    public EventRequest(TransportContext context, Data data, String eventId, Encoding encoding,
            byte[] payload) {
        this.context = context;
        this.data = data;
        this.eventId = eventId;
        this.encoding = encoding;
        this.payload = payload;
    }

    public TransportContext getContext() {
        return context;
    }

    public Data getData() {
        return data;
    }

    public String getEventId() {
        return eventId;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public byte[] getPayload() {
        return payload;
    }

    /** What the sender said about the event: its priority and its code (null when none). */
    public static final class Data {
        private final Priority priority;
        private final Integer contextId;

        public Data(Priority priority, Integer contextId) {
            this.priority = priority;
            this.contextId = contextId;
        }

        public Priority getPriority() {
            return priority;
        }

        public Integer getContextId() {
            return contextId;
        }
    }
}
