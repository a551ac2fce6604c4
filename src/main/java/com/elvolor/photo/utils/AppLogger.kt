package com.elvolor.photo.utils

import android.app.Activity
import android.app.Application
import android.util.Log
import com.orhanobut.logger.j
import com.orhanobut.logger.m_2
import okhttp3.logging.HttpLoggingInterceptor

/** The logger under the name some callers use. */
typealias LogUtils = AppLogger

object AppLogger {
    /**
     * Always false, so isEnabled always returns false.
     */
    private val enabled = false

    /* ===== Public API ===== */
    fun init(context: Application) {
        j.b(context)

    }

    fun showLogger(activity: Activity) {
        j.e(activity)

    }

    fun isEnabled(): Boolean = enabled

    /** Log mặc định (dùng tag “--ss”) */
    fun info(msg: String) {
        print(Log.DEBUG, "--ss", msg)
        report("--ss", msg)
    }

    @JvmStatic
    fun infoWithTag(tag: String, msg: String) {
        print(Log.DEBUG, tag, msg)
        report(tag, msg)
    }

    /** Error mặc định (dùng tag “--ss”) */
    fun error(msg: String) {
        print(Log.ERROR, "--ss", msg)
        // Error variants pass isError = true to report.
        report("--ss", msg, true)
    }

    fun errorWithTag(tag: String, msg: String) {
        print(Log.ERROR, tag, msg)
        report(tag, msg, true)
    }

    /** Debug lines go out like info lines. */
    fun debug(tag: String, msg: String) = infoWithTag(tag, msg)

    fun e(tag: String, msg: String) = errorWithTag(tag, msg)

    /* ---------------- OkHttp log ---------------- */
    fun logHttp(message: String) {
        infoWithTag("HTTP", message)
    }

    fun createHttpInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor { msg -> logHttp(msg) }.apply {
            // BODY level hands full headers and bodies to logHttp, one line per call.
            level = HttpLoggingInterceptor.Level.BODY
        }

    /* ===== Helpers ===== */

    /** To the disk log (and logcat) that init wired. */
    private fun print(priority: Int, tag: String, msg: String) {
        if (enabled) m_2.log(priority, tag, msg)
    }

    /** To LogDebugManager's last lines per tag, which LogDebugActivity lists. */
    private fun report(tag: String, msg: String, isError: Boolean = false) {
        if (!enabled) return
        synchronized(LogDebugManager) {
            val lines = LogDebugManager.logsByTag.getOrPut(tag) { mutableListOf() }
            lines.add(if (isError) "ERROR $msg" else msg)
            while (lines.size > LogDebugManager.maxEntries) lines.removeAt(0)
        }
        LogDebugManager.listeners.toList().forEach { it() }
    }
}
