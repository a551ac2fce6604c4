/*
 * Keeps the strategy created in b(context) and installs it in the logger built through b_2. It
 * also forwards c's callback to that strategy, and e opens LogActivity.
 */
package com.orhanobut.logger

import android.app.Activity
import android.content.Context
import com.evtaza.log.ui.LogActivity

object j {
    private var b: DiskLogWriteReadStrategy? = null

    fun b(context: Context) {
        m_2.b()
        m_2.a(a_2())
        this.b = DiskLogWriteReadStrategy.a(context)
        val logger = b_2.a()
            .b(b)
            .a()
        m_2.a(d(logger))
    }

    /**
     * Does nothing until b(context) has run.
     */
    fun c(callback: (List<String>) -> Unit) {
        this.b?.b { items ->
            callback(items)
        }
    }

    fun e(activity: Activity) {
        LogActivity.launch(activity)
    }
}
