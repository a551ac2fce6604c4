/*
 * Decides whether an ad space may be shown. For style 4 it keeps a request counter in preferences,
 * one key per day, and refuses once the limit is reached. Every other style always passes.
 */
package com.elvolor.photo.lib.ad.sdk

import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.PreferenceStore

interface AdShowFilter {
    fun allowShow(adSpace: AdSpace):Boolean

    class RewardCountFilter :AdShowFilter{
        override fun allowShow(adSpace: AdSpace): Boolean {
            // 4: 激励视频，按天限制请求次数
            if (adSpace.style== 4){
                val saveKey = "KEY_SHOW_REAWARD_COUNT_${DateUtil.getTodayDateEnglish()}"
                val hasRequestCount = PreferenceStore.getInt2(saveKey, 0)
                AppLogger.info("激励视频已经请求的次数=$hasRequestCount")
                // The counter only rises on an allowed request, so with a limit of 3 the calls
                // return true, true, true, then false for the rest of that day.
                if (hasRequestCount< AdConstants.getTimeoutSeconds()){
                    PreferenceStore.putInt2(saveKey,hasRequestCount+1)
                    return true
                }else{
                    return false
                }
            }
            return true
        }
    }
}
