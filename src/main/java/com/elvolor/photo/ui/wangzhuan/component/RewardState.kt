/*
 * Sealed set of reward outcomes: data cases carry a coin amount and sometimes an AdType, object
 * cases carry nothing, so a when over RewardState can be exhaustive.
 */
package com.elvolor.photo.ui.wangzhuan.component

sealed class RewardState {
    data object NoReward : RewardState() {
        /**
         * Prints as "None" instead of the default data object name.
         */
        override fun toString(): String = "None"
    }

    data class RewardSuccess(
        val goldCoins: Long,
        val adType: AdType,
    ) : RewardState()

    data class AdRequired(
        val goldCoins: Long,
    ) : RewardState()

    data class Advertisement(
        val adType: AdType,
        val goldAdd: Long,
    ) : RewardState()

    data object Vip2Hour : RewardState()

    data class SignIn(val executeSigIn: Boolean = false) : RewardState()

    data object SpinLimitReached : RewardState()

}
