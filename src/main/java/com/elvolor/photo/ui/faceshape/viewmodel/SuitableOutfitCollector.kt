/*
 * Turns each emitted module info into a HairOutfitData, stores it on the view model, then replaces
 * the saved outfit JSON file on the IO dispatcher before calling onComplete.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.data.faceshape.HairOutfitData
import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import com.elvolor.photo.utils.MediaSaveUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class SuitableOutfitCollector(
    private val viewModel: FaceShapeActivityVM,
    private val onComplete: () -> Unit
) : FlowCollector<ModuleInfoVo?> {
    override suspend fun emit(value: ModuleInfoVo?) {
        // A null value still yields an outfit whose name and image URL are null.
        val outfit = HairOutfitData(value?.module_name, value?.img_url, 0, null)
        viewModel.setOutfit(outfit)
        if (MediaSaveUtils.outfitFile.exists()) {
            MediaSaveUtils.outfitFile.delete()
        }
        withContext(Dispatchers.IO) {
            MediaSaveUtils.outfitFile.writeText(Gson().toJson(outfit))
        }
        // Runs only after the file write has finished.
        onComplete()
    }
}
