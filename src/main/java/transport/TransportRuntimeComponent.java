/*
 * Abstract holder that exposes a TransportRuntime and an Executor. close delegates to the
 * executor's close, and Builder takes the application context before build.
 */
package transport;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

import execution.Executor;

public abstract class TransportRuntimeComponent implements Closeable {
    public abstract TransportRuntime getTransportRuntime();

    public abstract Executor getExecutor();

    @Override
    public void close() throws IOException {
        getExecutor().close();
    }

    public interface Builder {

        Builder setApplicationContext(Context applicationContext);

        TransportRuntimeComponent build();
    }
}
