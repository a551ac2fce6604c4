/*
 * Picks the photo whose id equals the avatar id kept in preferences; an unset id reads as -1, and
 * no match gives null.
 */
package com.elvolor.photo.utils

import com.elvolor.photo.data.local.model.PhotoWrap

object AvatarPhotoFinder {

    val instance get() = this

    /**
     * 从照片列表中找到当前被选作头像的 PhotoWrap
     */
    fun findAvatarWrap(photos: List<PhotoWrap>): PhotoWrap? =
        photos.find { getAvatarSquareId() == it.photo.id }


    /**
     * 获取用户选择的头像 ID
     */
    fun getAvatarSquareId(): Long {
        return SpUtil.getLong2("user_cu_avatar_sq_id", -1L)
    }
}
