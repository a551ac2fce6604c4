/*
 * Holds one product's display strings and a Compose-observable selection flag, which starts
 * unselected.
 */
package com.elvolor.photo.ui.purchase

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class Product(
    val productId: String,
    val formatPrice1: String,
    val period: String,
    val percent: String,
    val formatPrice2: String,
    val choose: MutableState<Boolean> = mutableStateOf(false)
)
