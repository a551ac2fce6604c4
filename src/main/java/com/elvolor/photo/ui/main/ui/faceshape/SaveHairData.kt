/*
 * Writes the given data as Gson JSON to the hair file on the IO dispatcher, replacing any earlier
 * contents.
 */
package com.elvolor.photo.ui.main.ui.faceshape

import com.elvolor.photo.data.faceshape.HairOutfitData
import com.elvolor.photo.utils.MediaSaveUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun saveHairData(hairOutfitData: HairOutfitData) {

    withContext(Dispatchers.IO) {
        if (MediaSaveUtils.hairFile.exists()) {
            MediaSaveUtils.hairFile.delete()
        }
        // writeText creates the file again after the delete above removed it.
        MediaSaveUtils.hairFile
            .writeText(Gson().toJson(hairOutfitData))
    }

}
