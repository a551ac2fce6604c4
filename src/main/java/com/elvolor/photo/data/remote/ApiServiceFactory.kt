/*
 * Builds Retrofit clients for the app's backend services, each on its own OkHttp client. A
 * create...Api method picks a signing or encrypting interceptor and a timeout and passes them to
 * createOkHttpClient. It then hands that client to a Retrofit builder whose base URL goes through
 * host, so one backend setting can redirect every service at once. Nothing is cached: each call
 * makes a new client, connection pool and Gson, so callers who want reuse must keep the returned
 * API object.
 */
package com.elvolor.photo.data.remote

import app.interceptor.DesSignatureInterceptor
import app.interceptor.EncryptingInterceptor
import app.interceptor.IntegratedSignatureInterceptor
import app.interceptor.SignatureInterceptor
import com.elvolor.photo.utils.AppLogger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * While its field is null, backendUrl's getter reads the system property again on every access.
 * When the setting is present, host ignores the URL it is given, path included, and only ensures a
 * single trailing slash, so a setting ending in "//" becomes one ending in "/". Retrofit resolves
 * a path with a leading slash from the host root. So the leading-slash endpoints of the graphics
 * and integrated-data interfaces drop any path in the setting, while the relative paths of
 * CloudApi and StsTokenApi keep it.
 */
object ApiServiceFactory {

    /**
     * The one setting for every backend host: when set (assigned here, or through the system
     * property "photo.backend.url"), the six API base URLs below and the OSS CDN of OssUrl.kt all
     * point at this base URL. Unset, the hosts named in the code are used.
     */
    var backendUrl: String? = null
        get() = field ?: System.getProperty("photo.backend.url")

    /** The given host, or the backend setting (with a trailing slash) when it is set. */
    fun host(url: String): String = backendUrl?.trimEnd('/')?.plus("/") ?: url

    /**
     * Application interceptors run in the order they are added. So the caller's interceptor sees
     * the request first, and both loggers record it as that interceptor leaves it; responses pass
     * back through them in reverse order.
     */
    fun createOkHttpClient(interceptor: Interceptor? = null, timeoutSeconds: Long = 15, retry: Boolean = false): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        val appLog = AppLogger
        // The level is fixed when the client is built, so turning AppLogger on later does not add
        // body logging to clients that already exist.
        loggingInterceptor.setLevel(
            if (appLog.isEnabled()) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        )

        val builder = OkHttpClient.Builder()
        interceptor?.let {
            builder.addInterceptor(it)
        }
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(appLog.createHttpInterceptor())
        // One value sets all three timeouts, e.g. 120 seconds for the cloud and chat clients, 30
        // for graphics and the 15-second default for integrated data and xkeys.
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
        if (retry) {
            builder.retryOnConnectionFailure(true)
        }
        return builder.build()
    }

    /**
     * Each Retrofit builder here sets up the same Gson. The quoted Z in the date pattern is
     * matched as a literal letter, so no zone offset is read or written.
     */
    fun createCloudRetrofit(client: OkHttpClient): Retrofit {
        val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls() // 👈 重要！保留 null 字段
            .create()

        return Retrofit.Builder()
            .client(client)
            .baseUrl(host("https://cloud-api.photo-cloud.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun createChatRetrofit(client: OkHttpClient): Retrofit {
        val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls() // 👈 重要！保留 null 字段
            .create()

        return Retrofit.Builder()
            .client(client)
            .baseUrl(host("https://cloud-chat-api.chat-cloud.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Uses the base URL exactly as passed; the graphics factories wrap their hosts in host before
     * calling this.
     */
    fun createRetrofit(client: OkHttpClient, baseUrl: String): Retrofit {
        val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls() // 👈 重要！保留 null 字段
            .create()

        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun createIntegratedDataRetrofit(client: OkHttpClient): Retrofit {
        val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls() // 👈 重要！保留 null 字段
            .create()

        // Retrofit accepts a base URL with no path and no trailing slash because its path is the
        // root; any other base path must end in a slash.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(host("https://integrated-data-api.photo-cloud.example"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun createXkeysRetrofit(client: OkHttpClient): Retrofit {
        val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls() // 👈 重要！保留 null 字段
            .create()

        return Retrofit.Builder()
            .client(client)
            .baseUrl(host("https://xkeys-api.photo-cloud.example"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Cloud and chat share the CloudApi interface and SignatureInterceptor, and differ only in
     * host.
     */
    fun createCloudApi(): CloudApi {
        val client = createOkHttpClient(interceptor = SignatureInterceptor(), timeoutSeconds = 120)
        return createCloudRetrofit(client).create(CloudApi::class.java)
    }

    fun createChatApi(): CloudApi {
        val client = createOkHttpClient(interceptor = SignatureInterceptor(), timeoutSeconds = 120)
        return createChatRetrofit(client).create(CloudApi::class.java)
    }

    fun createGraphicsApi(): GraphicsApi {
        val client = createOkHttpClient(interceptor = DesSignatureInterceptor(), timeoutSeconds = 30)
        return createRetrofit(client, host("https://graphics.photo-cloud.example/")).create(GraphicsApi::class.java)
    }

    fun createGraphicsQueueApi(): GraphicsQueueApi {
        val client = createOkHttpClient(interceptor = DesSignatureInterceptor(), timeoutSeconds = 30)
        return createRetrofit(client, host("https://graphics-queue.photo-cloud.example/")).create(GraphicsQueueApi::class.java)
    }

    fun createIntegratedDataApi(): IntegratedDataApi {
        val client = createOkHttpClient(interceptor = IntegratedSignatureInterceptor())
        return createIntegratedDataRetrofit(client).create(IntegratedDataApi::class.java)
    }

    /**
     * Its requests go through EncryptingInterceptor with the default 15-second timeout and no
     * retry flag.
     */
    fun createXkeysApi(): StsTokenApi {
        val client = createOkHttpClient(interceptor = EncryptingInterceptor())
        return createXkeysRetrofit(client).create(StsTokenApi::class.java)
    }
}
