package execution;

import java.io.Closeable;

/** Runs the runtime's background work; closing it stops that work. */
public interface Executor extends Closeable {
    void execute(Runnable task);
}
