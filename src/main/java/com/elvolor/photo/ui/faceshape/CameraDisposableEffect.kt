/*
 * Cleans up a camera effect when its Compose scope is disposed. It first releases the pipeline
 * held across three state holders, then detaches a lifecycle observer from its owner.
 */
package com.elvolor.photo.ui.faceshape

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.elvolor.photo.utils.AppLogger

class CameraDisposableEffect(
    private val primaryResource: MutableState<Any?>,
    private val secondaryResource: MutableState<Any?>,
    private val tertiaryResource: MutableState<Any?>,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        try {
            primaryResource.releasePipeline(secondaryResource, tertiaryResource)
        } catch (e: Exception) {
            AppLogger.errorWithTag("CameraScreen", "Failed to dispose camera resources: ${e.message}")
        }
        // The observer is removed even when the release throws, because that failure is caught and
        // only logged above.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
