package com.elvolor.photo.ui.wangzhuan.component

/**
 * State of one day in the sign-in list.
 */
enum class SignInStatus {
    NOT_YET,       // 尚未开始
    AVAILABLE,     // 可以签到
    SIGNED,        // 已签到
    MISSED         // 漏签
}
