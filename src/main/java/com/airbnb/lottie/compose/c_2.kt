/*
 * Adds a Lottie animation size element, carrying the given width and height, to the modifier
 * chain.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("c_2")

package com.airbnb.lottie.compose

import androidx.compose.ui.Modifier

fun Modifier.a(width: Int, height: Int): Modifier {
    return then(LottieAnimationSizeElement(width, height))
}
