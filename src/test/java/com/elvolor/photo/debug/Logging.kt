package com.elvolor.photo.debug

import com.elvolor.photo.utils.AppLogger
import com.orhanobut.logger.j
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import sun.misc.Unsafe

/** The test's own switch for the app's logging (AppLogger.enabled stays false in the code), and the disk log read back. */
object Logging {
    fun enable() {
        val field = AppLogger::class.java.getDeclaredField("enabled")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        unsafe.putBoolean(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), true)
    }

    /** The lines the disk logger holds, as LogViewModel reads them (j.c). */
    fun diskLog(): List<String> {
        var lines = emptyList<String>()
        val done = CountDownLatch(1)
        j.c { lines = it; done.countDown() }
        done.await(5, TimeUnit.SECONDS)
        return lines
    }
}
