/*
 * Creates data-transport Transport objects for one backend context. getTransport rejects an
 * unsupported encoding up front. The returned transport turns each Event into an EventRequest,
 * encoding its payload with the transformer, and passes it together with the callback to the
 * runtime Transport. The overload without an encoding defaults to proto.
 */
package transport;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.Set;

/**
 * Makes transports for one destination: each event is encoded with the given transformer and
 * handed to the runtime as an {@link EventRequest}.
 */
final class TransportBackend implements TransportFactory {
    private final Set<Encoding> supportedEncodings;
    private final TransportContext context;
    private final transport.Transport runtime;

    TransportBackend(Set<Encoding> supportedEncodings, TransportContext context,
            transport.Transport runtime) {
        this.supportedEncodings = supportedEncodings;
        this.context = context;
        this.runtime = runtime;
    }

    @Override
    public <T> Transport<T> getTransport(String name, Class<T> payloadType,
            Transformer<T, byte[]> transformer) {
        // If the supported set lacks proto, this overload throws.
        return getTransport(name, payloadType, Encoding.of("proto"), transformer);
    }

    @Override
    public <T> Transport<T> getTransport(String name, Class<T> payloadType, Encoding encoding,
            Transformer<T, byte[]> transformer) {
        if (!supportedEncodings.contains(encoding)) {
            // Checked once per getTransport call, not per event. For example, asking for json when
            // only proto is supported throws IllegalArgumentException here.
            throw new IllegalArgumentException(String.format(
                    "%s is not supported by this factory. Supported encodings are: %s.",
                    encoding, supportedEncodings));
        }
        return new Transport<T>() {
            @Override
            public void send(Event<T> event) {
                // The empty callback drops the outcome of send.
                schedule(event, error -> {});
            }

            @Override
            public void schedule(Event<T> event, TransportScheduleCallback callback) {
                // The transport name fills the request's eventId, and the transformer runs on the
                // calling thread before the runtime sees the event.
                runtime.send(new EventRequest(context,
                        new EventRequest.Data(event.getPriority(), event.getCode()), name, encoding,
                        transformer.apply(event.getPayload())), callback);
            }
        };
    }
}
