/*
 * Reports connectivity of the active network from its transport capabilities. It offers a yes/no
 * check, a label for logging, and a check that also shows a toast when offline and logs both
 * results.
 */
package com.elvolor.photo.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.elvolor.photo.R

object NetworkUtils {
    /**
     * 获取当前网络类型
     */
    fun getNetworkTypeName(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        // Branches are tried in order, so a network with both Wi-Fi and VPN transports is labelled
        // Wi-Fi; null capabilities give the no-connection label.
        return when {
            capabilities == null -> "无网络连接 if" // 无网络
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi if"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "蜂窝网络 if"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN if"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "以太网 if"
            else -> "未知网络类型" // 其他连接类型
        }
    }

    fun checkNetworkAndLog(context: Context): Boolean {
        val isConnected = NetworkUtils.isNetworkConnected(context)
        if (!isConnected) {
            ToastUtils.showToast(context, getStringRes(R.string.net_error))
        }
        AppLogger.infoWithTag("NetworkUtils", "检查网络连接状态:" + isConnected + " 获取当前的网络类型:" + getNetworkTypeName(context))
        // The toast is only a side effect; the caller still gets the result and decides what to
        // do.
        return isConnected
    }
    

    /**
     * True only when the capabilities include one of the four listed transports; null capabilities
     * or any other transport give false.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(network)

        return capabilities?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
    }
}
