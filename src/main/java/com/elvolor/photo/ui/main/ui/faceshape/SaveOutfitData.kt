/*
 * Serializes the given data with Gson and stores it in the outfit file on the IO dispatcher,
 * overwriting what was there.
 */
package com.elvolor.photo.ui.main.ui.faceshape

import com.elvolor.photo.data.faceshape.HairOutfitData
import com.elvolor.photo.utils.MediaSaveUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun saveOutfitData(hairOutfitData: HairOutfitData) {

    withContext(Dispatchers.IO) {
        if (MediaSaveUtils.outfitFile.exists()) {
            MediaSaveUtils.outfitFile.delete()
        }
        // writeText recreates the file when it was just deleted.
        MediaSaveUtils.outfitFile
            .writeText(Gson().toJson(hairOutfitData))
    }

}
