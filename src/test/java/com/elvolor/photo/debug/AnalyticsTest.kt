/*
 * Follows analytics from the main screen through the paywall to a purchase. Logging is switched on
 * before the app starts. The Firebase event lines are then read back from the disk log and checked
 * for the index parameter firstday. Subscriptions appear once a connectivity broadcast reports a
 * network, and the purchase is driven through the paywall's own ViewModel. The AppsFlyer
 * af_purchase and af_subscribe events must carry the bought product's id and a positive revenue.
 */
package com.elvolor.photo.debug

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.appsflyer.AppsFlyerLib
import com.elvolor.photo.TestHost
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowNetworkInfo

/** Job 47: the screens' events reach Firebase with the index parameter (read back from the logged line), purchases reach AppsFlyer. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * The space after the name keeps vip_show from matching any longer event name that starts with
     * it.
     */
    private fun logged(event: String) = Logging.diskLog().filter { "event_name:$event " in it }

    @Test
    fun mainPaywallAndPurchaseLogTheirEvents() {
        Logging.enable()
        val app = TestHost.start()
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        assertTrue(TestHost.idleUntil { logged("home_show").isNotEmpty() })
        assertTrue(logged("home_show").first().endsWith("index#firstday"))
        // The Bundle line holds the parameters as they are passed to Firebase: content_type and
        // the same index value.
        assertTrue(Logging.diskLog().any { "Bundle[{" in it && "content_type=faceshape" in it && "index=firstday" in it })

        // The paywall as PurchaseActivity.start opens it: scene 1, style 2.
        val paywall = Robolectric.buildActivity(PurchaseActivity::class.java, Intent(app, PurchaseActivity::class.java)
            .putExtra("purchase_scene_key", "1").putExtra("purchase_style_key", "2")).setup().get()
        assertTrue(TestHost.idleUntil { logged("vip_show").isNotEmpty() })

        // Back online, the paywall lists the store's subscriptions; the user buys the first.
        val online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        // ShadowNetworkInfo builds a connected Wi-Fi NetworkInfo, and the broadcast carries it in
        // the legacy extra.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, online))
        // The provider is scoped to the paywall activity, so this is the same ViewModel instance
        // that the screen uses.
        val vm = ViewModelProvider(paywall)[PurchaseActivityVM::class.java]
        assertTrue(TestHost.idleUntil { vm.subProducts.isNotEmpty() })
        val product = vm.subProducts.first()
        // Called before launchBillingFlow. The wait for af_purchase below then shows that the flow
        // completed.
        BillingClient.testPurchaseNext(product.productId)
        vm.launchBillingFlow(paywall, product)
        assertTrue(TestHost.idleUntil { AppsFlyerLib.loggedEvents().any { it.name == "af_purchase" } })
        // single: one purchase must log vip_click once and vip_success once.
        assertTrue(logged("vip_click").single().endsWith("index#firstday"))
        assertTrue(logged("vip_success").single().endsWith("index#firstday"))
        val purchase = AppsFlyerLib.loggedEvents().single { it.name == "af_purchase" }.values
        assertEquals(product.productId, purchase["af_content_id"])
        // Revenue is read as a Double and must be above zero; the exact amount depends on the
        // product listed.
        assertTrue((purchase["af_revenue"] as Double) > 0.0)
        assertTrue(AppsFlyerLib.loggedEvents().any { it.name == "af_subscribe" && it.values["af_content_id"] == product.productId })
    }
}
