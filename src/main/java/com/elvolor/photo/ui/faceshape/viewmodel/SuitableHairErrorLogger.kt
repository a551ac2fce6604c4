/*
 * Prints the throwable's stack trace; unlike the outfit logger, it runs no callback.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

internal fun logSuitableHairError(e: Throwable) {
    e.printStackTrace()
}
