/*
 * Drives the ad facade from a live SettingActivity: an interstitial through InsertScreenAd,
 * rewarded ads through AdLauncher with a per-day cap counter in SpUtil, and banner and native
 * units loaded by AdLoader2 into plain FrameLayouts. Each test waits with runUntil for a callback
 * or a child view. A shown ad is proven by a new AppsFlyer af_ad_revenue event of that ad type,
 * counted against a baseline read first. setUp resets the app through TestHost before it builds
 * the activity, and tearDown destroys the activity before the next test.
 */
package com.elvolor.photo.ads

import admob.AdMobInitializer
import android.os.Looper
import android.widget.FrameLayout
import app.ads.AdEventListener
import app.ads.AdLoader2
import com.appsflyer.AppsFlyerLib
import com.elvolor.photo.TestHost
import com.elvolor.photo.lib.ad.sdk.AdSource
import com.elvolor.photo.lib.ad.sdk.AdSpace
import com.elvolor.photo.lib.ad.sdk.AdStyle
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.lib.ad.sdk.config.OptAdmob
import com.elvolor.photo.lib.ad.usercase.AdLauncher
import com.elvolor.photo.lib.ad.usercase.InsertScreenAd
import com.elvolor.photo.ui.faceshape.runUntil
import com.elvolor.photo.ui.setting.SettingActivity
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.SpUtil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** Issue 13, job 36: the ad facade the screens call (the splash ad: SplashStartTest, HotLaunchTest). */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /** Records the events one ad reports; onClosed ends them. */
    private class Events : AdEventListener.DefaultAdEventListener() {
        /**
         * Event names in arrival order; the rewarded test expects exactly impression, then reward.
         */
        val seen = mutableListOf<String>()
        /**
         * Null until onClosed runs, which is what the tests poll for. The reason is 0 after a
         * shown ad and -1 when the filter refused the request.
         */
        var closed: Int? = null
        override fun onImpression() { seen += "impression" }
        override fun onEarnedReward() { seen += "reward" }
        override fun onClosed(reason: Int) { closed = reason }
    }

    /**
     * Built fresh for each test in setUp; every ad call here needs an Activity to show over.
     */
    private lateinit var controller: ActivityController<SettingActivity>
    private val activity get() = controller.get()

    /** Revenue events the ad units reported to AppsFlyer for an ad type (inter, video, …). */
    private fun revenue(type: String) =
        AppsFlyerLib.loggedEvents().count { it.name == "af_ad_revenue" && it.values["af_adrev_ad_type"] == type }

    @Before fun setUp() {
        ShadowChoreographer.setPaused(true) // frames only as the clock moves
        // Must run before the activity is built, so the screen starts against the app's backend
        // setting and a cleared DataStore.
        TestHost.start()
        controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
    }

    @After fun tearDown() {
        // Tears the screen down so its ads and callbacks can't reach the next test; the second of
        // looper time lets queued main-thread work run out.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun interstitialShowsAndCallsItsCloseCallback() {
        // Baseline count, so the assertion below needs exactly one new inter revenue event from
        // this show.
        val paid = revenue("inter")
        var closed = false
        InsertScreenAd.show(activity, null, object : InsertScreenAd.InterstitialCloseCallback {
            override fun onInterstitialAdClosed() { closed = true }
        }, "inter_result")
        // runUntil returns false on timeout, so a close callback that never fires fails the test
        // here.
        assertTrue(runUntil { closed })
        assertEquals(paid + 1, revenue("inter")) // the ad was shown
    }

    @Test
    fun rewardedPaysItsRewardThenTheDailyCapRefuses() {
        // The counter key ends with today's date, so only today's count is set and read.
        val capKey = "KEY_SHOW_REAWARD_COUNT_${DateUtil.getTodayDateEnglish()}"
        // At 69 the first request is still allowed and raises the count to 70. At 70 the second
        // request is refused.
        SpUtil.putInt2(capKey, 69)
        val first = Events()
        AdLauncher.launch(activity, first, "reward_draw")
        assertTrue(runUntil { first.closed != null })
        assertEquals(listOf("impression", "reward"), first.seen)
        assertEquals(0, first.closed)
        assertEquals(70, SpUtil.getInt2(capKey, 0)) // the request counted

        val past = Events()
        // A different placement key hits the same daily counter, so the cap covers both
        // placements.
        AdLauncher.launch(activity, past, "reward_sign")
        assertTrue(runUntil { past.closed != null })
        assertEquals(-1, past.closed) // refused by the filter, nothing shown
        assertEquals(emptyList<String>(), past.seen)
        // A refused request is not counted, so the value stays at 70.
        assertEquals(70, SpUtil.getInt2(capKey, 0))
    }

    @Test
    fun bannerAndNativeAttachToTheirContainers() {
        // No screen places these yet: the app's loader and holder, as for the other kinds.
        val banner = AdUnit(activity, "ca-app-pub-3940256099942544/6300978111", AdStyle.BANNER, AdSource.AD_DATA_SOURCE_ADMOB, "banner")
            .apply { config = OptAdmob() }
        // The native unit has the AppLovin source and no config object, unlike the AdMob banner.
        val native = AdUnit(activity, "max_native", AdStyle.NATIVE, AdSource.AD_DATA_SOURCE_APPLOVIN_M, "native")
        for (unit in listOf(banner, native)) {
            val group = FrameLayout(activity)
            // The success callback gets the loaded ad and shows it into the container, and the
            // test then sees that as a child view.
            AdLoader2.create().loadAd(AdSpace(unit), false, { it.showAd(activity, group) }, null, unit.contentId)
            // The ad id is the failure message, so a timeout names the unit that never attached.
            assertTrue(unit.adId, runUntil { group.childCount > 0 })
        }
        // Two AdMob banners asked for while the SDK still initializes both load.
        AdMobInitializer.initialized = false
        // Each load gets its own container, so both requests must attach a view and one can't
        // stand in for the other.
        val groups = List(2) { FrameLayout(activity) }
        for (group in groups) {
            // Both units reuse the first banner's ad id, so two requests for one id are in flight
            // while initialized is false.
            val unit = AdUnit(activity, banner.adId, AdStyle.BANNER, AdSource.AD_DATA_SOURCE_ADMOB, "banner").apply { config = OptAdmob() }
            AdLoader2.create().loadAd(AdSpace(unit), false, { it.showAd(activity, group) }, null, unit.contentId)
        }
        assertTrue(runUntil { groups.all { it.childCount > 0 } })
    }
}
