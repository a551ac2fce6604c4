/*
 * Runs the hairstyle and outfit requests for one recommendation at the same time on the IO
 * dispatcher, and returns only when both have finished; under coroutineScope, a failure in either
 * cancels the other and is rethrown.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.data.remote.mode.response.RespChat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun FaceShapeActivityVM.faceShapeCommand2Body(
    userFeature: RespChat.UserFeature,
    userRecommendation: RespChat.UserRecommendation
) = coroutineScope {
    // Both jobs work out female the same way, so any gender other than "male" gets female results.
    val hairJob = async(Dispatchers.IO) {
        processStateFlow(
            female = userFeature.gender != "male",
            styleName = userRecommendation.hairstyle.hairstyleLabel
        )
    }
    val outfitJob = async(Dispatchers.IO) {
        hairOutfit(
            female = userFeature.gender != "male",
            category = userRecommendation.outfit.outfitLabel
        )
    }
    hairJob.await()
    outfitJob.await()
}
