/*
 * Callback through which PhotoAdapter reports the photo a user tapped.
 */
package com.elvolor.photo.ui.avatar

import com.elvolor.photo.data.local.model.PhotoWrap

interface AvatarPhotoListener {
    fun onPhotoSelected(photo: PhotoWrap)
}
