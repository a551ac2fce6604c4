/*
 * Builds a graphics-queue task request from an image URL and a style string, and picks the payload
 * by queue type. It then posts the request to the queue API's createTask call and emits the
 * response once. It first suspends until the VIP-level flow gives one value, but only the
 * cross-dress payload uses that value.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.param.ParamGraphicsCartoon
import com.elvolor.photo.data.remote.mode.param.ParamGraphicsCrossDress
import com.elvolor.photo.data.remote.mode.param.ParamGraphicsPainting
import com.elvolor.photo.data.remote.mode.param.ParamGraphicsQueueCreate
import com.elvolor.photo.data.remote.mode.param.QueueTypes
import com.elvolor.photo.data.remote.mode.response.ApiResponse
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun crossDressCreateFlow(
    collector: FlowCollector<ApiResponse<*>>,
    queueTypes: QueueTypes,
    imgUrl: String,
    style: String
) {
    //  VIP 0不是vip，其他等级代表是vip
    val vip = PrivilegeUtil.getVipLevel().first()
    // The level comes from first(), which waits for one emission. Any non-zero level, for example
    // 3, becomes p = 1.
    val p = if (vip == 0) 0 else 1 // 0=非vip，1=vip

    val gson = Gson()
    val json: RequestBody = when(queueTypes) {
        QueueTypes.CROSS_DRESS -> {
            val paramGraphicsCrossDress = ParamGraphicsCrossDress(imgUrl, style)
            val paramGraphicsQueueCreate = ParamGraphicsQueueCreate.createCrossDress(paramGraphicsCrossDress, p)
            val requestBody = gson.toJson(paramGraphicsQueueCreate).toRequestBody()
            requestBody
        }
        QueueTypes.CARTOON_PAINTING -> {
            // This shadows the string parameter. Non-numeric text such as "abc" falls back to 0,
            // and "5" becomes the one-element list [5].
            val style = style.toIntOrNull() ?: 0
            val intArrayOf = intArrayOf(style)
            val paramGraphicsPainting = ParamGraphicsPainting(style_list = intArrayOf, imgUrl = imgUrl)
            // The painting and cartoon branches pass 0 here, where the cross-dress branch passes
            // p.
            val paramGraphicsQueueCreate = ParamGraphicsQueueCreate.createPainting(paramGraphicsPainting, 0)
            val requestBody = gson.toJson(paramGraphicsQueueCreate).toRequestBody()
            // 绘画
            requestBody
        }
        // 默认是卡通画
        else -> {
            // Every queue type other than the two above lands here and sends the style string as
            // given.
            val paramGraphicsCartoon = ParamGraphicsCartoon(imgUrl, style)
            val paramGraphicsQueueCreate = ParamGraphicsQueueCreate.createCartoon(paramGraphicsCartoon, 0)
            gson.toJson(paramGraphicsQueueCreate).toRequestBody()
        }
    }

    val response = ApiServiceFactory.createGraphicsQueueApi().createTask(json)
    collector.emit(response)
}
