/*
 * Forwards connectivity broadcasts to registered PurchaseListener objects, calling each one's
 * onPurchaseResult(true) only when the network is connected and available; disconnects notify no
 * one.
 */
package com.elvolor.photo.ui.purchase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkReceiver : BroadcastReceiver() {

    /**
     * Listeners are notified in insertion order, and duplicates are kept, so a listener added
     * twice is called twice and removeListener drops only one copy.
     */
    val listeners: MutableList<PurchaseListener> = mutableListOf()

    fun addListener(listener: PurchaseListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PurchaseListener) {
        listeners.remove(listener)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            // If this extra is missing, the result is null and no listener is notified.
            val networkInfo = intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
            if (networkInfo != null && NetworkInfo.State.CONNECTED == networkInfo.state && networkInfo.isAvailable) {
                // 处理连接到可用网络的逻辑
                listeners.forEach { it.onPurchaseResult(true) }
            }
        }
    }
}
