/*
 * A suspending wrapper that clears draft photos through Repository.clearDraftPhotos.
 */
package com.elvolor.photo.ui.redeem

import com.elvolor.photo.data.Repository

suspend fun clearDraftPhotosOnce() {
    Repository.clearDraftPhotos()
}
