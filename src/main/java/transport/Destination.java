package transport;

/** A backend that events are sent to: its name and the extra bytes it is configured with. */
public interface Destination {
    String getName();

    byte[] getExtras();
}
