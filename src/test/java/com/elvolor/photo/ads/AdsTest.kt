package com.elvolor.photo.ads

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
import com.elvolor.photo.lib.ad.usercase.SplashAds
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.setting.SettingActivity
import com.elvolor.photo.ui.splash.ui.SplashActivity
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.SpUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ad facade the screens call: splash, interstitial, rewarded (with its daily cap), banner/native (hot launch: HotLaunchTest). */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /** Records the events one ad reports; onClosed ends them. */
    private class Events : AdEventListener.DefaultAdEventListener() {
        val seen = mutableListOf<String>()
        var closed: Int? = null
        override fun onImpression() { seen += "impression" }
        override fun onEarnedReward() { seen += "reward" }
        override fun onClosed(reason: Int) { closed = reason }
    }

    /** Revenue events the ad units reported to AppsFlyer, by ad type (splash, inter, video, …). */
    private fun revenue(type: String) =
        AppsFlyerLib.loggedEvents().count { it.name == "af_ad_revenue" && it.values["af_adrev_ad_type"] == type }

    private fun screen() = Robolectric.buildActivity(SettingActivity::class.java).setup()

    @Before
    fun setUp() {
        TestHost.start()
    }

    @Test
    fun splashShowsItsAdThenRoutesToMain() {
        SpUtil.putBoolean("KEY_LONG_TUTORIAL", false) // a returning user: no first-run paywall or tutorial
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(TestHost.idleUntil(20_000) {
            shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
        })
        assertEquals(1, revenue("splash"))
    }

    @Test
    fun splashAdIsSkippedForLevel2() {
        runBlocking { PrivilegeUtil.setSubVip(true) }
        val activity = screen().get()
        val events = Events()
        var result: Int? = null
        val shown = revenue("splash")
        SplashAds.show(activity, FrameLayout(activity), events) { result = it }
        TestHost.idleUntil { events.closed != null }
        assertEquals(-1000, result)
        assertEquals(-1000, events.closed)
        assertEquals(shown, revenue("splash"))
    }

    @Test
    fun interstitialShowsAndCallsItsCloseCallback() {
        val activity = screen().get()
        var closed = false
        InsertScreenAd.show(activity, null, object : InsertScreenAd.InterstitialCloseCallback {
            override fun onInterstitialAdClosed() { closed = true }
        }, "inter_result")
        assertTrue(TestHost.idleUntil { closed })
        assertEquals(1, revenue("inter")) // the ad was shown
    }

    private val capKey get() = "KEY_SHOW_REAWARD_COUNT_${DateUtil.getTodayDateEnglish()}"

    @Test
    fun rewardedPaysItsRewardAndCountsTheRequest() {
        val events = Events()
        AdLauncher.launch(screen().get(), events, "reward_draw")
        TestHost.idleUntil { events.closed != null }
        assertEquals(listOf("impression", "reward"), events.seen)
        assertEquals(0, events.closed)
        assertEquals(1, SpUtil.getInt2(capKey, 0))
    }

    @Test
    fun rewardedIsRefusedPastTheDailyCap() {
        SpUtil.putInt2(capKey, 70)
        val events = Events()
        AdLauncher.launch(screen().get(), events, "reward_sign")
        TestHost.idleUntil { events.closed != null }
        assertEquals(-1, events.closed)
        assertEquals(emptyList<String>(), events.seen)
        assertEquals(70, SpUtil.getInt2(capKey, 0))
    }

    @Test
    fun bannerAndNativeAttachToTheirContainers() {
        val activity = screen().get()
        val banner = AdUnit(activity, "ca-app-pub-3940256099942544/6300978111", AdStyle.BANNER, AdSource.AD_DATA_SOURCE_ADMOB, "banner")
            .apply { config = OptAdmob() }
        val native = AdUnit(activity, "max_native", AdStyle.NATIVE, AdSource.AD_DATA_SOURCE_APPLOVIN_M, "native")
        for (unit in listOf(banner, native)) {
            val group = FrameLayout(activity)
            AdLoader2.create().loadAd(AdSpace(unit), false, { it.showAd(activity, group) }, null, unit.contentId)
            assertTrue(unit.adId, TestHost.idleUntil { group.childCount > 0 })
        }
    }
}
