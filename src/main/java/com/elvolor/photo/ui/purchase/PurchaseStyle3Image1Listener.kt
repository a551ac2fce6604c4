/*
 * Converts each image a Coil request loads into a bitmap and adds it, tagged 1, to a shared
 * snapshot list, so Compose readers of that list recompose when it arrives.
 */
package com.elvolor.photo.ui.purchase

import androidx.compose.runtime.snapshots.SnapshotStateList
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import android.graphics.Bitmap
import kotlin.Pair

class PurchaseStyle3Image1Listener(private val list: SnapshotStateList<Pair<Int, Bitmap>>): ImageRequest.Listener{
    /**
     * Cancel, error and start are ignored, so a failed or cancelled load adds nothing.
     */
    override fun onCancel(request: ImageRequest) {
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
    }

    override fun onStart(request: ImageRequest) {
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // Every success appends a new pair, so a repeated load leaves several entries keyed 1.
        list.add(1 to result.image.toBitmap())
    }
}
