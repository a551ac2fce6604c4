package transport;

import com.google.android.datatransport.TransportScheduleCallback;

/** Takes one event request and hands it on for sending; the callback reports the outcome. */
public interface Transport {
    void send(EventRequest event, TransportScheduleCallback callback);
}
