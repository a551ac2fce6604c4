/*
 * Lowers the produced value by 1000 about once a second while it stays positive.
 */
package com.elvolor.photo.ui.purchase

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.delay

suspend fun ProduceStateScope<Long>.countDownRemainingTime() {
    // A start of 2500 goes to 1500, 500, then -500, and the loop stops.
    while (value > 0L) {
        delay(1000)
        value -= 1000
    }
}
