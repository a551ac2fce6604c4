/*
 * Enumerates ad placement kinds, with Default as a fallback kind.
 */
package com.elvolor.photo.ui.wangzhuan.component

enum class AdType {
    RewardWheel,
    SignIn,
    GoldButton,
    SuspensionBox,
    Default
}
