package work;

/** Runtime set-up that the runtime applies once when it is built. */
public interface Config {
    void apply();
}
