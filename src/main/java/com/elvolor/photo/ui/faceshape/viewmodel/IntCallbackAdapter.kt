/*
 * Turns an (Int) -> Unit lambda into an ad listener that reports the position on close.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import app.ads.AdEventListener

/**
 * 适配 (Int) -> Unit 回调到 [AdEventListener]。
 */
private class IntCallbackAdapter(private val callback: (Int) -> Unit) :
    AdEventListener.DefaultAdEventListener() {
    override fun onClosed(idsPosition: Int) {
        callback(idsPosition)
    }
}
