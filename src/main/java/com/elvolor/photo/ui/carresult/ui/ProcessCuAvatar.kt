/*
 * Decodes the chosen image to a bitmap and shares it through CarAlbumFragment's static field. It
 * then launches ProcessGenderActivity with the uri and 3, and finishes this activity.
 */
package com.elvolor.photo.ui.carresult.ui

import android.net.Uri
import com.elvolor.photo.ui.main.ui.cartoon.CarAlbumFragment
import com.elvolor.photo.ui.process.ProcessGenderActivity
import com.elvolor.photo.utils.ImageUtils

suspend fun CartoonResultFragment.processCuAvatar(uri: Uri) {
    val bitmap=ImageUtils.imgToBitmap(requireContext(),uri)
    CarAlbumFragment.currentBitmap = bitmap
    ProcessGenderActivity.start(requireActivity(),uri,3)
    activity?.finish()
}
