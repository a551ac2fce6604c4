/*
 * Requests an outfit through hairOutfit, using the gender and outfit label from current state.
 * Both callbacks clear outfit loading, and the second also shows a network error toast.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.App
import com.elvolor.photo.R
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.ToastUtils

suspend fun FaceShapeActivityVM.updateSeasonOutfit() {
    // Any gender other than "male", null included, counts as female.
    val isFemale = userFeatureState.value?.gender != "male"
    val outfitLabel = userRecommendationState.value?.outfit?.outfitLabel
    hairOutfit(
        isFemale,
        outfitLabel,
        {
            setOutfitLoading(false)
        }
    ) {
        setOutfitLoading(false)
        ToastUtils.showToast(App.application, AndroidUtils.getStringRes(R.string.net_error))
    }
}
