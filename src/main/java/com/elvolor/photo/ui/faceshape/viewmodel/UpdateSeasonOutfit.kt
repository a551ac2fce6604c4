package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.App
import com.elvolor.photo.R
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.ToastUtils

suspend fun FaceShapeActivityVM.updateSeasonOutfit() {
    // A null feature, a null gender or anything other than exactly "male" counts as female.
    val isFemale = userFeature.value?.gender != "male"
    val outfitLabel = recommendResult.value?.outfit?.outfitLabel
    hairOutfit(
        isFemale,
        outfitLabel,
        {
            setOutfitLoading(false)
        }
    ) {
        // Both paths clear loading.
        setOutfitLoading(false)
        ToastUtils.showToast(App.instance, AndroidUtils.getStringRes(R.string.net_error))
    }
}
