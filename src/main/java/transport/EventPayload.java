package transport;

import com.google.android.datatransport.Encoding;

/** An event's bytes together with the encoding they are in. */
public final class EventPayload {
    private final Encoding encoding;
    private final byte[] bytes;

    public EventPayload(Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
