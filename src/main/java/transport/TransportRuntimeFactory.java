/*
 * Provider-based factory for TransportRuntime. create only stores the five providers. Each get
 * call pulls one value from every provider and forwards them to newInstance, which runs the
 * TransportRuntime constructor; that constructor calls apply on the Config it receives. So every
 * get builds a new runtime and applies a config again.
 */
package transport;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

import scheduling.Scheduler;
import work.Config;
import work.EventStore;

public final class TransportRuntimeFactory implements Factory<TransportRuntime> {

  public final Provider<Clock> uptimeClockProvider;

  public final Provider<Clock> wallClockProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<EventStore> eventStoreProvider;

  public final Provider<Config> configProvider;

  public TransportRuntimeFactory(
      Provider<Clock> uptimeClockProvider,
      Provider<Clock> wallClockProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<Config> configProvider) {
    this.uptimeClockProvider = uptimeClockProvider;
    this.wallClockProvider = wallClockProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TransportRuntime get() {
    // Both clocks share the type Clock, so swapping uptimeClockProvider and wallClockProvider here
    // would still compile but would reverse the uptime and wall times the runtime records in each
    // JobInfo.
    return newInstance(
        uptimeClockProvider.get(),
        wallClockProvider.get(),
        schedulerProvider.get(),
        eventStoreProvider.get(),
        configProvider.get());
  }

  public static TransportRuntimeFactory create(
      Provider<Clock> uptimeClockProvider,
      Provider<Clock> wallClockProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<Config> configProvider) {
    return new TransportRuntimeFactory(
        uptimeClockProvider,
        wallClockProvider,
        schedulerProvider,
        eventStoreProvider,
        configProvider);
  }

  /**
   * Builds a runtime from already-resolved values without the providers; get delegates here.
   */
  public static TransportRuntime newInstance(
          Clock uptimeClock,
          Clock wallClock, Scheduler scheduler, EventStore eventStore, Config config) {
    return new TransportRuntime(uptimeClock, wallClock, scheduler, eventStore, config);
  }
}
