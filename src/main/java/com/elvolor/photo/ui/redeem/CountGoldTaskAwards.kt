/*
 * Forwards to the view model's moreGoldTaskAward and returns its Int result unchanged.
 */
package com.elvolor.photo.ui.redeem

suspend fun countGoldTaskAwards(vm: RedeemVM): Int {
    return vm.moreGoldTaskAward()
}
