/*
 * Robolectric tests of MainActivity's shell: its tabs, the settings and subscription icons, the
 * cartoon lists after a language change, the rating prompt and the promotion dialog. Each test
 * builds Main through start or open, which keep its controller in opened so tearDown can take it
 * down. Time moves only through runUntil, whose false conditions just let the clock run, and the
 * paused Choreographer draws frames only as that clock moves. started drains the queue of screens
 * the app has started until it meets the wanted class.
 */
package com.elvolor.photo.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.elvolor.photo.AppConfig
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.TestHost.tap
import com.elvolor.photo.data.Repository
import com.elvolor.photo.ui.faceshape.runUntil
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.main.ui.cartoon.CartoonFragment
import com.elvolor.photo.ui.main.vm.MainViewModel
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.ui.setting.SettingActivity
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.view.BrandActiveDialog
import com.elvolor.photo.view.ScorePopupDialog
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import java.util.Locale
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
import org.robolectric.shadows.ShadowToast

/** Issue 6 (jobs 7–10): Main's tabs, top icons, language refresh, rating prompt and promotion. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * Lazy, so the application is looked up only once a test runs, after Robolectric has set it
     * up.
     */
    private val app by lazy { RuntimeEnvironment.getApplication() }
    /**
     * Every Main controller a test made, including one restored from saved state; tearDown takes
     * each through pause, stop and destroy.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()
    /**
     * Taken when the test object is built, before any test sets French, so tearDown can put the
     * default back.
     */
    private val locale = Locale.getDefault()

    @Before fun setUp() {
        // Frames only as the clock moves: tab 3 and the Compose tabs animate without end.
        ShadowChoreographer.setPaused(true)
        TestHost.start()
        // Day one of use: the promotion test moves this two days back to reach the promotion's
        // days.
        SpUtil.putLong2("FIRST_LAUNCH_TIME", System.currentTimeMillis())
    }

    @After fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        // One second of main-looper time lets the destroyed screens' posted work end before the
        // next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Locale.setDefault(locale)
    }

    /** Main as the splash and the other screens start it: on [page], or else on the last tab. */
    private fun start(page: Int? = null, from: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()): MainActivity {
        // MainActivity.start launches from [from]; the intent is then taken from the app's queue
        // and Main is built from it, so a null [page] shows which tab Main picks by itself.
        MainActivity.start(from, page)
        return open(started(MainActivity::class.java)!!)
    }

    private fun open(intent: Intent): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }
        // The condition never holds, so this just lets two seconds of start-up work run.
        runUntil(2_000) { false }
        return controller.get()
    }

    private fun pager(main: MainActivity) = main.findViewById<ViewPager2>(R.id.viewPage)
    private fun tabs(main: MainActivity) = main.findViewById<TabLayout>(R.id.tabLayout)
    /**
     * A dialog that is being removed counts as gone already, before the manager drops it from its
     * list.
     */
    private inline fun <reified T : DialogFragment> dialog(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isAdded && !it.isRemoving }

    /** The next screen of class [cls] started (the tabs' permission requests aside). */
    private fun started(cls: Class<*>): Intent? {
        var found: Intent? = null
        runUntil(5_000) {
            // Pulls started intents until the queue is empty; the ones of other classes, such as
            // permission requests, are dropped on the way. Without a match within five seconds the
            // result is null.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
                ?.let { found = it } != null
        }
        return found
    }

    @Test
    fun tabsShowSwitchAndTheLastTabComesBackOnTheNextStart() {
        val main = start()
        assertEquals(4, tabs(main).tabCount)
        assertEquals(0, pager(main).currentItem)
        tabs(main).getTabAt(2)!!.select()
        runUntil(1_000) { false }
        assertEquals(2, pager(main).currentItem)
        assertTrue(main.supportFragmentManager.fragments.single { it.isResumed } is CartoonFragment)

        // A start with no page comes back on tab 2, the last one selected.
        assertEquals(2, pager(start(from = main)).currentItem)
    }

    @Test
    fun settingsIconOpensSettingsAndTheSubscriptionIconThePaywallAtSceneTwo() {
        val main = start(2)
        tap(main.findViewById(R.id.iv_setUp))
        assertTrue(started(SettingActivity::class.java) != null)

        tap(main.findViewById(R.id.ivSub))
        assertEquals("2", started(PurchaseActivity::class.java)!!.getStringExtra("purchase_scene_key"))
    }

    @Test
    fun theNotificationOpensTab3WhichVipHidesAndBackTwiceExits() {
        val notified = Intent(app, MainActivity::class.java)
            .putExtra("EXTRA_FROM_NOTIFICATION", true).putExtra("EXTRA_FROM_NOTIFICATION_INDEX", 0)
        // A notification with index 0 opens tab 3, the rewards tab.
        val main = open(notified)
        assertEquals(3, pager(main).currentItem)

        // A redeem code's VIP, seen when the user comes back: the rewards tab goes, and the link has nowhere to go.
        runBlocking { PrivilegeUtil.addRedeemCodeVipTime(86_400_000L) }
        // Pause and resume make Main read the new VIP state, after which only three tabs remain.
        opened.single().pause().resume()
        assertTrue(runUntil(5_000) { tabs(main).tabCount == 3 })
        // The same notification again: with no tab 3 the pager stays on a tab below 3 and
        // pageIndex follows it.
        opened.single().newIntent(notified)
        runUntil(500) { false }
        assertEquals(3, tabs(main).tabCount)
        assertTrue(pager(main).currentItem < 3)
        assertEquals(pager(main).currentItem, main.pageIndex)

        // The first back press only shows the "again to exit" toast; the second one finishes.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(app.getString(R.string.click_again_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aLanguageChangeClearsTheCachesAndRefetchesTheCartoonLists() {
        val served = runBlocking { Repository.getMainCartoon().first() }
        // What the cache holds from the last language: only a part of what the backend serves now.
        Repository.localDataSource.saveCarModel(served.copy(child_list = served.child_list!!.take(1)))
        // Stores the current language, so the first start below sees no change and shows the
        // cached single item.
        AppConfig.saveLanguage()
        val vm = { main: MainActivity -> ViewModelProvider(main)[MainViewModel::class.java] }

        val same = start(2)
        assertTrue(runUntil(5_000) { vm(same).popularData.value != null })
        assertEquals(1, vm(same).popularData.value!!.size)

        Locale.setDefault(Locale.FRENCH)
        val changed = start(2, same)
        // With French as the default the caches are cleared and the full list is fetched again,
        // then written back to the cache.
        assertTrue(runUntil(10_000) { vm(changed).popularData.value?.size == served.child_list!!.size })
        assertTrue(runUntil(5_000) { vm(changed).albumData.value?.isNotEmpty() == true })
        assertEquals(served.child_list!!.size, Repository.localDataSource.getCarModel()!!.child_list!!.size)
    }

    @Test
    fun theRatingPromptShowsOnceASecondAfterTab1AndClosingItThanks() {
        val main = start()
        tabs(main).getTabAt(1)!!.select()
        runUntil(500) { false }
        // Nothing after half a second, yet the prompt is up before two seconds have passed.
        assertNull(dialog<ScorePopupDialog>(main))
        assertTrue(runUntil(2_000) { dialog<ScorePopupDialog>(main) != null })

        tap(dialog<ScorePopupDialog>(main)!!.requireView().findViewById(R.id.tv_no))
        runUntil(500) { false }
        assertEquals(app.getString(R.string.thank_score), ShadowToast.getTextOfLatestToast())
        assertNull(dialog<ScorePopupDialog>(main))

        tabs(main).getTabAt(2)!!.select()
        runUntil(500) { false }
        tabs(main).getTabAt(1)!!.select()
        runUntil(2_000) { false }
        // Once closed, the prompt stays away when tab 1 is selected again.
        assertNull(dialog<ScorePopupDialog>(main))

        // Swiped from tab 2 to tab 1, tab 1's guide shows.
        pager(main).currentItem = 2
        runUntil(500) { false }
        pager(main).currentItem = 1
        runUntil(500) { false }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.conGuide).visibility)

        // A prompt restored with the screen (as after a rotation) still thanks on closing.
        SpUtil.putBoolean2("evaluation", true)
        tabs(main).getTabAt(2)!!.select()
        runUntil(500) { false }
        tabs(main).getTabAt(1)!!.select()
        assertTrue(runUntil(2_000) { dialog<ScorePopupDialog>(main) != null })
        // The saved bundle lets the fragment manager bring the dialog back in the new activity, so
        // it is found in restored and not in main.
        val state = Bundle().also { opened.last().saveInstanceState(it) }
        val restored = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup(state).also { opened += it }.get()
        runUntil(500) { false }
        val toasts = ShadowToast.shownToastCount()
        tap(dialog<ScorePopupDialog>(restored)!!.requireView().findViewById(R.id.tv_no))
        runUntil(500) { false }
        // Exactly one new toast, so closing the restored prompt thanks once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.thank_score), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePromotionShowsFromDayTwoOnceADayButNotOnTab3() {
        val day1 = start(2)
        assertNull(dialog<BrandActiveDialog>(day1))
        // On day one there is neither the dialog nor the promotion icon.
        assertEquals(View.GONE, day1.findViewById<View>(R.id.ivActive).visibility)

        SpUtil.putLong2("FIRST_LAUNCH_TIME", System.currentTimeMillis() - 2 * 86_400_000L)
        val onTab3 = start(3, day1)
        // From day two, a start on tab 3 still shows no promotion; it comes only once tab 2 is
        // selected.
        assertNull(dialog<BrandActiveDialog>(onTab3))
        tabs(onTab3).getTabAt(2)!!.select()
        assertTrue(runUntil(2_000) { dialog<BrandActiveDialog>(onTab3) != null })
        dialog<BrandActiveDialog>(onTab3)!!.dismiss()

        val again = start(2, onTab3)
        // The same day it does not pop up again, but the icon is now visible and tapping it opens
        // the dialog.
        assertNull(dialog<BrandActiveDialog>(again))
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.ivActive).visibility)
        tap(again.findViewById(R.id.ivActive))
        assertTrue(runUntil(2_000) { dialog<BrandActiveDialog>(again) != null })
    }
}
