package com.elvolor.photo.utils.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.elvolor.photo.utils.AppLogger

/** A Handler whose messages can't crash the app: an exception in one is logged and dropped. */
class SafeHandler(looper: Looper) : Handler(looper) {
    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (e: Exception) {
            AppLogger.errorWithTag("SafeHandler", "dispatchMessage: $e")
        }
    }
}
