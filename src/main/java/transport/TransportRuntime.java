package transport;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.time.Clock;

import scheduling.Scheduler;
import work.Config;
import work.EventStore;

/**
 * TransportRuntime 类是 Transport 接口的实现类
 * <p>
 * 主要功能：
 * 1. 根据事件请求构建作业信息，并交给调度器发送
 * 2. 提供单例模式访问入口
 * 3. 为目标创建后端工厂
 */
public class TransportRuntime implements Transport {
    // 单例实例和依赖组件
    public static volatile TransportRuntimeComponent factory;
    /**
     * Sampled with wallClock each time buildJobInfo runs, so every job records both clock readings
     * taken at the same point.
     */
    public final Clock uptimeClock;
    public final Clock wallClock;
    public final Scheduler scheduler;         // 事件调度器
    public final EventStore eventStore;

    /**
     * 构造方法，初始化运行时组件
     *
     * @param uptimeClock 系统运行时间时钟
     * @param wallClock   墙上时钟时间服务
     * @param scheduler   事件调度器
     * @param eventStore  事件存储
     * @param config      运行时配置（构造时调用其 apply() 方法）
     */
    public TransportRuntime(
            Clock uptimeClock, Clock wallClock,
            Scheduler scheduler, EventStore eventStore, Config config) {
        // All fields are set before config.apply() runs. Each new runtime applies the config
        // again, including every one made by the factory.
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        config.apply();
    }

    /**
     * 获取 TransportRuntime 单例实例
     *
     * @return TransportRuntime 的单例对象
     * @throws IllegalStateException 如果运行时未初始化，会抛出此异常
     */
    public static TransportRuntime getInstance() {
        // The volatile field is read once, so the null check and the call below use the same
        // component even if initialize runs at the same time.
        TransportRuntimeComponent localFactory = factory;
        if (localFactory == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return localFactory.getTransportRuntime();
    }

    /**
     * 初始化 TransportRuntime 运行时
     * 使用双重检查锁定确保线程安全的单例模式
     *
     * @param applicationContext 应用程序上下文，用于初始化组件
     */
    public static void initialize(Context applicationContext) {
        // Double-checked locking. After setup, the unsynchronized check skips the lock, and the
        // volatile field makes the built component visible to other threads. Later calls with
        // another context change nothing.
        if (factory == null) {
            synchronized (TransportRuntime.class) {
                if (factory == null) {
                    // 通过组件构建器创建运行时组件
                    factory = DaggerTransportRuntimeComponent.builder()
                                    .setApplicationContext(applicationContext)
                                    .build();
                }
            }
        }
    }

    /**
     * 将事件交给调度器发送
     *
     * @param event    要发送的事件请求
     * @param callback 发送结果回调
     */
    @Override
    public void send(EventRequest event, TransportScheduleCallback callback) {
        // 构建 JobInfo 并调度发送
        scheduler.schedule(
                event.getContext().withPriority(event.getData().getPriority()),
                buildJobInfo(event),
                callback);
    }

    /**
     * 构建作业信息对象
     *
     * @param event 事件请求
     * @return 构建好的 JobInfo 对象
     */
    public final JobInfo buildJobInfo(EventRequest event) {
        // The clock readings are taken when the job is built. The payload pairs the event's
        // encoding with its payload.
        return JobInfo.builder()
                .setUptime(uptimeClock.getTime())
                .setWallTime(wallClock.getTime())
                .setEventId(event.getEventId())
                .setPayload(new EventPayload(
                        event.getEncoding(), event.getPayload()))
                .setContextId(event.getData().getContextId())
                .build();
    }

    /**
     * 获取事件存储实例
     *
     * @return 事件数据仓库
     */
    public EventStore getEventStore() {
        return eventStore;
    }

    /**
     * 获取目标支持的编码集合
     *
     * @param encoding 目标
     * @return 支持的编码集合
     */
    public static Set<Encoding> getSupportedEncodings(
            Destination encoding) {
        // A destination that does not declare encodings is treated as supporting only "proto".
        if (encoding instanceof EncodingDestination) {
            // 如果目标实现了 EncodingDestination 接口，直接返回其支持的编码
            EncodingDestination supportsEncoding =
                    (EncodingDestination) encoding;
            // Callers get a read-only view, and it reflects later changes to the destination's own
            // set.
            return Collections.unmodifiableSet(supportsEncoding.getEncodings());
        } else {
            // 否则返回默认的 "proto" 类型
            return Collections.singleton(Encoding.of("proto"));
        }
    }

    /**
     * 创建新的后端工厂实例
     *
     * @param encoding 目标
     * @return 新的后端工厂
     */
    public TransportFactory newFactory(
            Destination encoding) {
        // Each call builds a new backend that carries the destination's name and extras and this
        // runtime.
        return new TransportBackend(
                getSupportedEncodings(encoding),                   // 获取支持的编码
                TransportContext.builder()
                        .setBackendName(encoding.getName())
                        .setExtras(encoding.getExtras())
                        .build(),
                this);
    }
}
