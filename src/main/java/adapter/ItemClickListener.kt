/*
 * Callback that a style list calls when a row is tapped.
 */
package adapter

import com.elvolor.photo.data.remote.mode.response.RespMainCategory

/**
 * 卡通样式点击回调：点中的样式，以及它是否为 VIP 样式。
 */
interface ItemClickListener {
    fun onItemClick(item: RespMainCategory, vip: Boolean)
}
