package com.elvolor.photo.utils

import android.app.Activity
import android.app.Application
import android.util.Log
import com.orhanobut.logger.j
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
        // print and report are both no-ops, so these calls produce no output.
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

    private fun print(priority: Int, tag: String, msg: String) {
        // No-op
    }

    private fun report(tag: String, msg: String, isError: Boolean = false) {
        // No-op
    }
}
