package com.elvolor.photo.ui.purchase

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.elvolor.photo.App
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import androidx.datastore.preferences.core.edit
import com.elvolor.photo.data.local.datastore.dataStore
import com.elvolor.photo.data.local.datastore.goldVipTimeKey
import com.elvolor.photo.data.local.datastore.showRedeemTutorialKey
import com.elvolor.photo.data.local.datastore.subVipKey
import com.elvolor.photo.lib.billing.BillingManager
import com.elvolor.photo.ui.faceshape.click
import com.elvolor.photo.ui.faceshape.runUntil
import com.elvolor.photo.ui.faceshape.texts
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkInfo

/** Issue 12 (jobs 2, 32–35): the paywall as the scenes open it, with the billing stand-in as the store. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val app by lazy { RuntimeEnvironment.getApplication() as App }
    private val opened = mutableListOf<ActivityController<out Activity>>()
    private val weekly4 by lazy { app.getString(R.string.subscription_price_per_week).format("$3.99") }
    private val buy by lazy { "\uD83D\uDC40 " + app.getString(R.string.get_your_results) }

    @Before fun setUp() {
        // Frames only as the clock moves: the videos and PAG animations never let the looper idle.
        ShadowChoreographer.setPaused(true)
        TestHost.start()
    }

    @After fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun network(state: NetworkInfo.State) = Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(
        ConnectivityManager.EXTRA_NETWORK_INFO,
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name), ConnectivityManager.TYPE_WIFI, 0, true, state),
    )

    /** On a device that is online the system's sticky connectivity broadcast reaches each receiver as it registers. */
    private fun online() = app.sendStickyBroadcast(network(NetworkInfo.State.CONNECTED))

    /** The paywall from the intent PurchaseActivity.start builds for [scene] and [style]. */
    private fun paywall(scene: String, style: String, intent: Intent? = null): PurchaseActivity {
        val shown = intent ?: Intent(app, PurchaseActivity::class.java)
            .putExtra("purchase_scene_key", scene).putExtra("purchase_style_key", style)
        return Robolectric.buildActivity(PurchaseActivity::class.java, shown).setup().also { opened += it }.get()
    }

    private fun vm(screen: PurchaseActivity) = ViewModelProvider(screen)[PurchaseActivityVM::class.java]
    private fun shows(screen: Activity, vararg text: String) = texts(screen.window.decorView).containsAll(text.toList())
    private fun level() = runBlocking { PrivilegeUtil.getVipLevel().first() }

    /** Job 32: each style the scenes open lists the store's subscriptions at the store's prices. */
    @Test
    fun eachStyleTheScenesOpenShowsTheStoresPrices() {
        online()
        val prices = mapOf(
            "2" to "2" to listOf(weekly4), // Main's icon, avatars, portraits, questionnaire
            "4" to "3" to listOf(weekly4), // cartoon
            "12" to "6" to listOf(weekly4), // face unlock, first run, face processing
            "8" to "8" to listOf(app.getString(R.string.subscription_price_one_month, "$14.99"),
                app.getString(R.string.subscription_price_one_week, "$6.99")), // tutorial
            "14" to "9" to listOf(app.getString(R.string.subscription_price_monthly).format("$19.99")), // retain
        )
        prices.forEach { (scene, shown) ->
            val screen = paywall(scene.first, scene.second)
            assertTrue("$scene: ${texts(screen.window.decorView)}", runUntil(10_000) { shows(screen, *shown.toTypedArray()) })
        }
    }

    /** Jobs 32, 2 and 7: bought from Main's icon with the store's OK, the purchase is acknowledged and stored, the level is 2, the paywall returns RESULT_OK and Main drops the icon, the rewards tab and its bubble. */
    @Test
    fun paidPurchaseIsAcknowledgedStoredAndLiftsTheLevel() {
        online()
        // The rewards tutorial seen: Main shows the rewards bubble.
        offMain { app.dataStore.edit { it[showRedeemTutorialKey] = false } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        val bubble = main.findViewById<View>(R.id.wangZView)
        assertTrue(runUntil { bubble.visibility == View.VISIBLE })
        val icon = main.findViewById<View>(R.id.ivSub)
        TestHost.tap(icon)
        // The tabs' permission requests may stand before it among the started intents.
        var started: Intent? = null
        assertTrue(runUntil {
            started = generateSequence { shadowOf(main).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == PurchaseActivity::class.java.name }
            started != null
        })
        assertEquals("2", started!!.getStringExtra("purchase_scene_key"))
        val screen = paywall("", "", started!!)
        assertTrue(runUntil { shows(screen, weekly4) })

        BillingClient.testPurchaseNext("prookie.notrial.weekly4")
        assertTrue(click(screen.window.decorView, buy))
        assertTrue(runUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(2, level())
        assertEquals(true, runBlocking { app.dataStore.data.first()[subVipKey] })
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val bought = runBlocking { BillingManager.billingClient!!.queryPurchasesAsync(params) }.purchasesList.last()
        assertEquals(listOf("prookie.notrial.weekly4"), bought.products)
        assertTrue(bought.isAcknowledged)
        assertTrue(runUntil { icon.visibility == View.INVISIBLE })
        // Back on Main: three tabs, and no bubble.
        opened.first().pause().resume()
        assertTrue(runUntil { main.findViewById<TabLayout>(R.id.tabLayout).tabCount == 3 && bubble.visibility == View.GONE })
    }

    /** Without the store's OK the purchase ends unpaid: the level stays 0 and the paywall stays open. */
    @Test
    fun purchaseWithoutTheStoresOkStaysUnpaid() {
        online()
        val screen = paywall("2", "2")
        assertTrue(runUntil { shows(screen, weekly4) })
        assertTrue(click(screen.window.decorView, buy))
        assertEquals(1, vm(screen).purchaseStatus.intValue)
        assertTrue(runUntil { vm(screen).purchaseStatus.intValue == 0 }) // back from the failed state
        assertFalse(screen.isFinishing)
        assertEquals(0, level())
        assertFalse(runBlocking { app.dataStore.data.first()[subVipKey] } == true)
    }

    /** Job 33: opened offline the list stays empty, a lost network changes nothing, the network coming back loads it once. */
    @Test
    fun networkComingBackLoadsTheEmptyProductList() {
        val screen = paywall("2", "2")
        val vm = vm(screen)
        app.sendBroadcast(network(NetworkInfo.State.DISCONNECTED))
        runUntil(1_000) { false }
        assertEquals(0, vm.subQueryStatus.intValue)
        assertFalse(shows(screen, weekly4))

        app.sendBroadcast(network(NetworkInfo.State.CONNECTED))
        assertTrue(runUntil { shows(screen, weekly4) })
        val listed = vm.subProducts.toList()
        app.sendBroadcast(network(NetworkInfo.State.CONNECTED))
        runUntil(1_000) { false }
        assertTrue(listed.isNotEmpty() && listed.indices.all { vm.subProducts[it] === listed[it] })
    }

    /** Job 34: restore opens the store's subscription page; the terms and privacy links open their pages in a browser. */
    @Test
    fun restoreAndTheLinksOpenTheirPages() {
        val browser = ComponentName("browser", "browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val screen = paywall("2", "2")
        assertTrue(runUntil { shows(screen, app.getString(R.string.subscription_resume)) })
        val pages = listOf(R.string.subscription_resume, R.string.user_agreement, R.string.privacy_policy).map { label ->
            while (shadowOf(app).nextStartedActivity != null) Unit
            assertTrue(click(screen.window.decorView, app.getString(label)))
            val started = shadowOf(app).nextStartedActivity
            @Suppress("DEPRECATION")
            val view = if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else started
            assertEquals(Intent.ACTION_VIEW, view.action)
            view.dataString
        }
        assertEquals(listOf("https://play.google.com/store/account/subscriptions",
            "https://resource.example/app/service.html", "https://resource.example/app/privacy.html"), pages)
    }

    /** Job 35: closing the paywall offers the rewards programme, which opens Main on tab 3; scene 10 closes without the offer. */
    @Test
    fun closingOffersTheRewardsWhichOpenMainOnTab3() {
        val screen = paywall("2", "2")
        runUntil(1_000) { false }
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(runUntil { click(screen.window.decorView, app.getString(R.string.wangz_vip_all_features_unlimited)) })
        assertTrue(screen.isFinishing)
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(3, main.getIntExtra("EXTRA_PAGE_INDEX", -1))

        val faceScan = paywall("10", "6")
        runUntil(1_000) { false }
        faceScan.onBackPressedDispatcher.onBackPressed()
        assertTrue(runUntil(2_000) { faceScan.isFinishing })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * Runs [block] off the main thread while the main looper runs: App's own start-up edits of the
     * DataStore resume on it, and a DataStore edit waits for the one before it.
     */
    private fun <T> offMain(block: suspend () -> T): T {
        val done = CoroutineScope(Dispatchers.IO).async { block() }
        assertTrue(TestHost.idleUntil { done.isCompleted })
        return runBlocking { done.await() }
    }

    /** Job 2's rule: gold time gives level 1, a redeem code level 2 over it; added time runs on from the later of the expiry and now. */
    @Test
    fun goldTimeGivesLevelOneRedeemTimeLevelTwoAndAddedTimeRunsFromTheLaterOfExpiryAndNow() {
        val hour = 3_600_000L
        val level = { offMain { PrivilegeUtil.getVipLevel().first() } }
        val goldLeft = { offMain { PrivilegeUtil.getGoldVipRemain().first() } }
        offMain { app.dataStore.edit { it[goldVipTimeKey] = System.currentTimeMillis() - hour } } // ran out an hour ago
        assertEquals(0, level())
        offMain { PrivilegeUtil.addGoldVipTime(hour) }
        assertEquals(1, level())
        assertTrue(goldLeft() in hour - 60_000..hour) // from now, not from the old expiry
        offMain { PrivilegeUtil.addGoldVipTime(hour) }
        assertTrue(goldLeft() > 2 * hour - 60_000) // unused time is kept
        offMain { PrivilegeUtil.addRedeemCodeVipTime(hour) }
        assertEquals(2, level())
    }
}
