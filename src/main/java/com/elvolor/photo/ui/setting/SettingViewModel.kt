/*
 * Keeps a cache of redeem codes loaded from the repository and checks a user-entered code against
 * it. fetchRedeemCodes must run first, because verifyRedeemCode only searches the cached list and
 * reports -2 while that list is empty. A code that passes the checks grants VIP days parsed from
 * its text1, then is consumed through the repository. The grant and the consumption each run in
 * their own viewModelScope coroutine.
 */
package com.elvolor.photo.ui.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.remote.mode.response.PublishContentInfoVo
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SettingViewModel : ViewModel() {

    /**
     * Written by RedeemCodesCollector and searched by verifyRedeemCode.
     */
    internal val redeemCodes: MutableList<PublishContentInfoVo> = mutableListOf()

    /**
     * 消耗一个兑换码
     */
    private fun consumeRedeemCode(id: Long) {
        AppLogger.infoWithTag(Tag, "consumeRedeemCode id=$id")
        viewModelScope.launch {
            try {
                Repository.shareIntegrated(id).flowOn(Dispatchers.IO).collect(
                    RedeemCodeCollector
                )
            } catch (it: Exception) {
                it.printStackTrace()
            }
        }
    }

    /**
     * 获取兑换码列表数据
     */
    fun fetchRedeemCodes() {
        viewModelScope.launch {
            try {
                // If the fetch throws, the exception is printed and the cache keeps its previous
                // contents.
                Repository.getListIntegrated(1307L).flowOn(Dispatchers.IO).collect(
                    RedeemCodesCollector(this@SettingViewModel)
                )
            } catch (it: Exception) {
                it.printStackTrace()
            }
        }
    }

    /**
     * 尝试赠送若干天数会员
     */
    private fun grantVipDays(vo: PublishContentInfoVo) {
        // A non-numeric text1 yields null, so no days are granted.
        val vipDays = vo.text1.toIntOrNull()
        AppLogger.infoWithTag(Tag, "getVipDays vipDays=$vipDays")

        if (vipDays != null && vipDays > 0) {
            viewModelScope.launch {
                // Converts days to milliseconds, e.g. 7 days gives 7 * 86400 * 1000 = 604,800,000.
                val duration = vipDays * 86400 * 1000L
                PrivilegeUtil.updateRedeemCodeVipDays(duration)
            }
        }
    }

    /**
     * 验证兑换码
     *
     * 回调结果：0 成功，-1 兑换码次数已用完或无效，-2 兑换码不存在，-3 会员等级为 2
     */
    fun verifyRedeemCode(
        redeemCode: String,
        listener: (Int) -> Unit
    ) {
        val redeemCodeInfo = redeemCodes.find { redeemCode == it.content }
        AppLogger.infoWithTag(
            Tag,
            "verifyRedeemCode redeemCode=$redeemCode ; redeemCodeInfo=$redeemCodeInfo"
        )
        if (redeemCodeInfo == null) {
            listener(-2)
        } else {
            viewModelScope.launch {
                // Reads only the current VIP level, then stops collecting.
                val vipLevel = PrivilegeUtil.getVipLevel().first()
                if (vipLevel == 2) {
                    listener(-3)
                } else {
                    val maxItems = redeemCodeInfo.title.toIntOrNull()
                    // title acts as the usage limit, e.g. title "5" with share_num 5 yields -1,
                    // while share_num 4 continues; a non-numeric title also yields -1.
                    if (maxItems == null || redeemCodeInfo.share_num >= maxItems) {
                        listener(-1)
                    } else {
                        // Both calls launch their own coroutines and return at once, so
                        // listener(0) is reported before the grant or the consumption finishes.
                        grantVipDays(redeemCodeInfo)
                        consumeRedeemCode(redeemCodeInfo.id)
                        listener(0)
                    }
                }
            }
        }
    }

    companion object {
        internal const val Tag = "SettingsFragmentViewModel"
    }
}
