/*
 * Builds the transport runtime's dependencies by hand. build() checks that a context was set and
 * then runs the constructor, which makes one background thread, an in-memory store, a scheduler
 * over both, and a lazily created runtime. A scheduled job travels from the caller to the
 * background thread and is appended to the store under its context, and the callback learns the
 * outcome on that thread. getExecutor exposes the same thread, and closing the executor shuts that
 * thread down.
 */
package transport;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import execution.Executor;
import scheduling.Scheduler;
import work.EventStore;

/**
 * Stand-in for the generated component of the transport runtime: it wires the runtime with the
 * device clocks, a single background thread, and a scheduler that queues each job in an in-memory
 * store. No uploader is wired, so jobs stay queued; nothing is kept across process restarts.
 */
final class DaggerTransportRuntimeComponent extends TransportRuntimeComponent {
    private final Executor executor;
    private final Provider<TransportRuntime> runtime;

    private DaggerTransportRuntimeComponent() {
        ExecutorService thread = Executors.newSingleThreadExecutor();
        executor = new Executor() {
            @Override
            public void execute(Runnable task) {
                // Tasks run one at a time in submission order, so persist calls reach the store in
                // the order the jobs were scheduled.
                thread.execute(task);
            }

            @Override
            public void close() {
                // After shutdown, tasks already queued still run, but the ExecutorService rejects
                // new ones.
                thread.shutdown();
            }
        };
        EventStore store = new MemoryEventStore();
        Scheduler scheduler = (context, job, callback) -> executor.execute(() -> {
            try {
                // The callback runs on the background thread, not the caller's. Null reports
                // success; a RuntimeException from persist is passed on instead.
                store.persist(context, job);
                callback.onSchedule(null);
            } catch (RuntimeException e) {
                callback.onSchedule(e);
            }
        });
        // One runtime per component, as the runtime is a singleton there.
        runtime = DoubleCheck.provider(TransportRuntimeFactory.create(UptimeClock::new,
                WallTimeClock::new, () -> scheduler, () -> store, () -> () -> {}));
    }

    static TransportRuntimeComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public TransportRuntime getTransportRuntime() {
        // DoubleCheck creates the runtime on the first get and returns that same instance
        // afterwards.
        return runtime.get();
    }

    @Override
    public Executor getExecutor() {
        return executor;
    }

    private static final class Builder implements TransportRuntimeComponent.Builder {
        private Context applicationContext;

        @Override
        public TransportRuntimeComponent.Builder setApplicationContext(Context applicationContext) {
            this.applicationContext = applicationContext;
            return this;
        }

        @Override
        public TransportRuntimeComponent build() {
            // Fails fast when setApplicationContext was never called.
            if (applicationContext == null) {
                throw new IllegalStateException("applicationContext must be set");
            }
            return new DaggerTransportRuntimeComponent();
        }
    }

    private static final class MemoryEventStore implements EventStore {
        /**
         * Keyed by TransportContext equality. Jobs for one context stay in arrival order, and
         * duplicates are kept.
         */
        private final Map<TransportContext, List<JobInfo>> jobs = new HashMap<>();

        @Override
        public synchronized void persist(TransportContext context, JobInfo job) {
            List<JobInfo> list = jobs.get(context);
            if (list == null) {
                list = new ArrayList<>();
                jobs.put(context, list);
            }
            list.add(job);
        }
    }
}
