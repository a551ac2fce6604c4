package com.orhanobut.logger

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The logger's parts that j.b() wires together: m_2 holds the adapters, a_2 prints to logcat,
 * d writes through the format strategy that b_2 builds onto a DiskLogWriteReadStrategy.
 */
interface LogAdapter {
    fun log(priority: Int, tag: String, message: String)
}

object m_2 {
    private val adapters = mutableListOf<LogAdapter>()

    /** Removes every adapter. */
    fun b() = adapters.clear()

    fun a(adapter: LogAdapter) {
        adapters.add(adapter)
    }

    fun log(priority: Int, tag: String, message: String) = adapters.forEach { it.log(priority, tag, message) }
}

class a_2 : LogAdapter {
    override fun log(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }
}

/** Builds the format strategy: one line "date,dateString,priority,tag,message" per entry. */
class b_2 private constructor() {
    private var strategy: DiskLogWriteReadStrategy? = null

    fun b(strategy: DiskLogWriteReadStrategy?) = apply { this.strategy = strategy }

    fun a(): (Int, String, String) -> Unit {
        val target = strategy
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
        return { priority, tag, message ->
            val now = Date()
            target?.write("${now.time},${synchronized(format) { format.format(now) }},${priorityName(priority)},$tag,$message")
        }
    }

    private fun priorityName(priority: Int) = when (priority) {
        Log.VERBOSE -> "VERBOSE"
        Log.DEBUG -> "DEBUG"
        Log.INFO -> "INFO"
        Log.WARN -> "WARN"
        Log.ERROR -> "ERROR"
        else -> "ASSERT"
    }

    companion object {
        fun a() = b_2()
    }
}

class d(private val formatStrategy: (Int, String, String) -> Unit) : LogAdapter {
    override fun log(priority: Int, tag: String, message: String) = formatStrategy(priority, tag, message)
}

/** Appends lines to a file in the app's files folder and reads them back, on one worker thread. */
class DiskLogWriteReadStrategy private constructor(private val file: File) {
    private val worker = Executors.newSingleThreadExecutor()

    fun write(line: String) {
        worker.execute { file.appendText(line.replace('\n', ' ') + "\n") }
    }

    fun b(callback: (List<String>) -> Unit) {
        worker.execute { callback(if (file.exists()) file.readLines().filter { it.isNotEmpty() } else emptyList()) }
    }

    companion object {
        fun a(context: Context) = DiskLogWriteReadStrategy(File(context.filesDir, "logs/log.csv").apply { parentFile?.mkdirs() })
    }
}
