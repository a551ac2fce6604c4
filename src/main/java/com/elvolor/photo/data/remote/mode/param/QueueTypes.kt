/*
 * Gives each queued graphics task kind its numeric request type code.
 */
package com.elvolor.photo.data.remote.mode.param

enum class QueueTypes(val type: Int) {
    CROSS_DRESS(33),// 换装
    CARTOON(34),// 卡通
    CARTOON_PAINTING(29)// 卡通画
}
