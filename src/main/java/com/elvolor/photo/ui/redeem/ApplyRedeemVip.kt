/*
 * Spends gold on VIP time for the redeem data held in the state: it deducts the gold cost, then
 * adds the awarded VIP time.
 */
package com.elvolor.photo.ui.redeem

import androidx.compose.runtime.MutableState
import com.elvolor.photo.data.Repository
import com.elvolor.photo.ui.purchase.PrivilegeUtil

/**
 * 应用兑换VIP
 */
suspend fun applyRedeemVip(redeemVipDataState: MutableState<RedeemVipData?>) {
    // A null state value ends the call before any gold is deducted.
    val data = redeemVipDataState.value?: return
    // 扣除所需金币
    Repository.minusGold(data.goldNeed)
    // 兑换Vip
    PrivilegeUtil.addGoldVipTime(data.awardVipTimeMill)
}
