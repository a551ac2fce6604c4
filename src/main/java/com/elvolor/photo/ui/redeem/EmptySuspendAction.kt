/*
 * A suspending action that does nothing, for places that require a suspend callback.
 */
package com.elvolor.photo.ui.redeem

suspend fun emptySuspendAction() {
    // no-op
}
