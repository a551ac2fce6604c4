/*
 * Prints the throwable's stack trace, then runs the caller's onError callback.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

internal fun logOutfitError(
    e: Throwable,
    onError: () -> Unit,
) {
    e.printStackTrace()
    onError()
}
