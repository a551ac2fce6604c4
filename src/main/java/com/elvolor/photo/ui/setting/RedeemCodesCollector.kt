/*
 * Replaces the view model's cached redeem codes with each emitted list, which verifyRedeemCode
 * later searches by content.
 */
package com.elvolor.photo.ui.setting

import com.elvolor.photo.data.remote.mode.response.PublishContentInfoVo
import com.elvolor.photo.ui.setting.SettingViewModel.Companion.Tag
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.flow.FlowCollector

/**
 * 兑换码收集器
 */
internal class RedeemCodesCollector(
    private val viewModel: SettingViewModel
) : FlowCollector<List<PublishContentInfoVo>> {

    override suspend fun emit(value: List<PublishContentInfoVo>) {
        AppLogger.infoWithTag(Tag, "getRedeemCode it=$value")
        // Clearing first makes each emission replace the cache instead of appending to it.
        viewModel.redeemCodes.clear()
        viewModel.redeemCodes.addAll(value)
    }
}
