/*
 * Loads an image given as a String or Uri into a Bitmap through Glide, on the IO dispatcher.
 * imgToBitmap picks the path by input type. loadBitmapWithRetry then calls loadBitmap up to three
 * times until one gives a non-null bitmap, and loadBitmap turns Glide's callbacks into a
 * suspending result. Null input gives null, while an unsupported type, all attempts failing or a
 * thrown exception each give CarAlbumFragment.currentBitmap.
 */
package com.elvolor.photo.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.net.toUri
import com.elvolor.photo.ui.main.ui.cartoon.CarAlbumFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object ImageUtils {

    /**
     * Returns the object itself, so callers can reach members through instance.
     */
    val instance get() = this
    private val TAG: String = ImageUtils::class.java.simpleName

    suspend fun loadUriToBitmap2(context: Context, imagePath: Any?) = imgToBitmap(context, imagePath)

    suspend fun imgToBitmap(context: Context, imagePath: Any?): Bitmap? {
        try {
            return withContext(Dispatchers.IO) {
                // Null returns null without loading, a String is parsed with toUri, a Uri is used
                // as is, and any other type skips loading and returns
                // CarAlbumFragment.currentBitmap.
                when (imagePath) {
                    null -> {
                        // Input was null, return null
                        null
                    }

                    is String -> {
                        // Convert string to URI
                        val uri = imagePath.toUri()
                        // Three is the total number of attempts, not extra tries after a first
                        // one.
                        loadBitmapWithRetry(context, uri, 3)
                    }

                    is Uri -> {
                        // Use the URI directly
                        loadBitmapWithRetry(context, imagePath, 3)
                    }

                    else -> {
                        // Unsupported input type
                        CarAlbumFragment.currentBitmap
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.errorWithTag(TAG, "imgToBitmap: Error loading bitmap -:$e")
            // An exception is logged as an error and answered with the same fallback as an
            // unsupported type.
            return CarAlbumFragment.currentBitmap
        }
    }


    private suspend fun loadBitmap(context: Context, uri: Uri?): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                if (uri == null) {
                    null
                } else {
                    // A destroyed Activity is never handed to Glide, and the null result counts as
                    // a failed attempt in loadBitmapWithRetry.
                    if (context is Activity && context.isDestroyed) {
                        null
                    } else {
                        // Suspends until Glide reports a ready bitmap or a failure, and both
                        // resume the continuation, so nothing waits on onLoadCleared.
                        suspendCancellableCoroutine { continuation ->
                            val target =
                                object : CustomTarget<Bitmap?>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap?>?,
                                    ) {
                                        continuation.resume(resource)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        // No-op for cleanup
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        continuation.resume(null) // Handle failure gracefully
                                    }
                                }

                            Glide.with(context).asBitmap().load(uri).into(target)

                            // Ensure cleanup
                            continuation.invokeOnCancellation {
                                // On cancellation the pending Glide request for this target is
                                // cleared.
                                Glide.with(context)?.clear(target)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.infoWithTag(TAG, "loadBitmap: Error loading bitmap -:$e")
                null
            }
        }
    }

    private suspend fun loadBitmapWithRetry(
        context: Context,
        uri: Uri,
        retries: Int,
    ): Bitmap? {
        // With retries = 3, attempts 0, 1 and 2 each log a failure on null, and the first non-null
        // bitmap returns at once.
        repeat(retries) { attempt ->
            val bitmap = loadBitmap(context, uri)
            if (bitmap != null) {
                return bitmap
            } else {
                AppLogger.infoWithTag(TAG, "Attempt ${attempt + 1} to load image failed, retrying...")
            }
        }
        // Reached only when every attempt gave null.
        return CarAlbumFragment.currentBitmap
    }
}
