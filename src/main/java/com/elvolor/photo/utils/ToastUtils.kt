/*
 * Keeps one Toast across calls, updating its text rather than stacking new toasts.
 */
package com.elvolor.photo.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {

    private var toast: Toast? = null

    fun showToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
        if (toast == null) {
            // Duration applies only here; later calls keep the first toast's duration.
            toast = Toast.makeText(context.applicationContext, message, duration)
        } else {
            toast?.setText(message)
        }

        toast?.cancel()
        toast?.show()
    }
}
