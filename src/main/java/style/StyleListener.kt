/*
 * Callbacks a large-image style list raises: the four item actions each pass the tapped
 * RespMainStyle with its list position, while onVipClick passes nothing.
 */
package style

import com.elvolor.photo.data.remote.mode.response.RespMainStyle

/**
 * 大图列表（StyleAdapter2）点击回调：onStyleSelected 点击图片，onGenerate 生成，onSave 下载，
 * onShare 分享，onVipClick 解锁更多。
 */
interface StyleListener {
    fun onStyleSelected(respMainCategory: RespMainStyle, position: Int)
    fun onGenerate(respMainCategory: RespMainStyle, position: Int)
    fun onSave(respMainCategory: RespMainStyle, position: Int)
    fun onShare(respMainCategory: RespMainStyle, position: Int)
    fun onVipClick()
}
