/*
 * Adds goldAdd to the stored gold on the IO dispatcher only when getRewardFlag reports
 * showFlyingCoin unset, setting the flag first.
 */
package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.runtime.MutableState

import com.elvolor.photo.data.Repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addRewardGold(showFlyingCoin: MutableState<Boolean>, goldAdd: Long) {
    val dailyS = getRewardFlag(showFlyingCoin)
    if (!dailyS) {
        setFlag(showFlyingCoin, true)
        withContext(Dispatchers.IO) { Repository.addGold(goldAdd) }
    }
}
