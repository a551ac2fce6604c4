/*
 * Serializes the hair outfit data to JSON with Gson and overwrites MediaSaveUtils.hairFile,
 * discarding earlier content.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.data.faceshape.HairOutfitData
import com.elvolor.photo.utils.MediaSaveUtils
import com.google.gson.Gson

internal fun saveHairOutfit(hairOutfitData: HairOutfitData) {
    MediaSaveUtils.hairFile.writeText(
        Gson().toJson(hairOutfitData)
    )
}
