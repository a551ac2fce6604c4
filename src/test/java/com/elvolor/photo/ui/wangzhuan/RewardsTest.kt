/*
 * Drives Main's rewards tab, the WangZComposeFragment on page 3, under Robolectric: spins,
 * sign-in, the gold button, chests, gold redemption, the task list and reminders. setUp pauses the
 * choreographer and resets the Room tables to their first-start seed. It then grants notification
 * permission and opens Main on page 3. Each test either sets WangZViewModel's dialog state
 * directly or taps Compose nodes found in the semantics trees of every window. It checks results
 * through Repository's gold, the task rows, PrivilegeUtil's VIP level and the posted
 * notifications. idle is the common wait: it moves the main looper in 100 ms steps and lays out
 * Compose roots by hand.
 */
package com.elvolor.photo.ui.wangzhuan

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.elvolor.photo.App
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.db.AppDatabase
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.redeem.RedeemVM
import com.elvolor.photo.ui.wangzhuan.component.AdType
import com.elvolor.photo.ui.wangzhuan.component.RewardState
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** Issue 14 (jobs 37–44): the rewards tab, Main's tab 3, with the ads stand-in rewarding. */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    /**
     * Lazy, so the application is fetched only after Robolectric has created it for the running
     * test.
     */
    private val app by lazy { RuntimeEnvironment.getApplication() as App }
    /**
     * Holds the Main under test; open replaces it, while opened keeps every Main for tearDown.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val opened = mutableListOf<ActivityController<MainActivity>>()
    /**
     * A getter, so after a reopen it follows the new controller.
     */
    private val main get() = controller.get()
    private lateinit var tab: WangZComposeFragment
    /**
     * Resolved against the current tab on each access, so after a reopen it gives the new
     * fragment's view model.
     */
    private val vm get() = ViewModelProvider(tab)[WangZViewModel::class.java]

    @Before fun setUp() {
        // Frames only as the clock moves: the screens' endless animations would otherwise keep the looper busy.
        ShadowChoreographer.setPaused(true)
        TestHost.start()
        // Done before Main opens, so the tab reads the fresh tables.
        freshDay()
        // Granted before Main opens, so reminders posted while the tests run reach the
        // notification manager.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The page index 3 selects the rewards tab; buildActivity adds the component.
        open(Intent().putExtra("EXTRA_PAGE_INDEX", 3))
    }

    /**
     * Closes the screens and lets their last work run: Compose's main-thread dispatcher would
     * otherwise keep waiting, in the next test, for what Robolectric's reset dropped from the looper.
     */
    @After fun tearDown() {
        // Tests that reopen Main remove and destroy the earlier one themselves, so each Main is
        // destroyed only once.
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Room outlives a test in this JVM: the rewards tables as the app seeds them on a first start. */
    private fun freshDay() {
        val db = AppDatabase.getInstance(app)
        // Seeded means 7 sign-in rows and at least one task; the DAO calls run on Dispatchers.IO
        // and the test thread blocks until they return.
        val seeded = { runBlocking(Dispatchers.IO) { db.signInDao().count() == 7L && db.taskDao().count() > 0L } }
        // Waits for a complete seed before clearing, so the clear starts from a finished seed.
        assertTrue(TestHost.idleUntil(done = seeded))
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        // Runs the database's creation callback by hand on the emptied tables to seed them as a
        // first start would; the next wait confirms the seed.
        AppDatabase.DatabaseCallback(app).onCreate(db.openHelper.writableDatabase)
        assertTrue(TestHost.idleUntil(done = seeded))
    }

    /** Main on the given intent; the rewards tab is its page 3. */
    private fun open(intent: Intent) {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }
        // The fragment attaches only as the looper runs; if it never appears, the !! below fails
        // the test.
        idle { tabFragment() != null }
        tab = tabFragment()!!
        // A wait whose condition is always false is simply a timed wait; here it lets the tab's
        // start-up work settle.
        idle(2_000) { false }
    }

    private fun tabFragment() = main.supportFragmentManager.fragments.filterIsInstance<WangZComposeFragment>().firstOrNull()

    /** Runs the looper with the clock moving (frames, animations, delays) until [done] holds. */
    private fun idle(ms: Long = 15_000, done: () -> Boolean): Boolean {
        // The deadline is in real time: each round moves the looper 100 ms and sleeps 10 ms, so
        // the default 15 s can advance the looper clock by up to about 150 s.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Compose lays out while drawing, and nothing draws here: lay out as a test rule does.
            roots().filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
            // Returns false on timeout without failing; callers assert when they need the
            // condition.
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    private fun gold() = runBlocking { Repository.getGoldFlow().first() }
    /**
     * Fails the test if no task row has that name.
     */
    private fun task(name: String) = runBlocking { AppDatabase.getInstance(app).taskDao().getTask(name)!! }

    // ---- the composed screens, read and tapped through their semantics (all windows, dialogs included)
    private fun roots(): List<ViewRootForTest> {
        // Reads the platform's window list by reflection, which gives the root view of every
        // window, dialogs included.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        val found = mutableListOf<ViewRootForTest>()
        // Depth first, in window order; tapText relies on this order to find the innermost match
        // last.
        fun walk(v: View) {
            if (v is ViewRootForTest) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        views.filterIsInstance<View>().forEach(::walk)
        return found
    }
    private fun nodes(where: (ViewRootForTest) -> Boolean = { true }): List<SemanticsNode> =
        roots().filter(where).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    /**
     * Matches a whole text exactly, not a substring.
     */
    private fun shows(text: String) = nodes().any { text in it.texts() }
    private fun str(id: Int) = app.getString(id)
    private fun tapText(text: String, where: (ViewRootForTest) -> Boolean = { true }) {
        // Waits up to 15 s for a clickable node with that text before asserting.
        val found = idle { nodes(where).any { text in it.texts() && SemanticsActions.OnClick in it.config } }
        assertTrue("no \"$text\" in ${nodes().flatMap { it.texts() }}", found)
        // The innermost: a dialog's backdrop is clickable too and carries its texts.
        val node = nodes(where).last { text in it.texts() && SemanticsActions.OnClick in it.config }
        // Calls the click action directly instead of sending touch events.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The sign-in offer that pops up for a user not signed in today, closed. */
    private fun closeSignIn() {
        // Fails if the sign-in offer never shows, for example when today is already signed.
        assertTrue(idle { vm.dialogState is RewardState.SignIn })
        vm.dismissDialog()
    }

    /**
     * Reads the title extra of every notification posted so far.
     */
    private fun notificationTitles() = shadowOf(app.getSystemService(NotificationManager::class.java))
        .allNotifications.map { it.extras.getCharSequence("android.title").toString() }

    /** The flow the ad buttons start: the rewarded ad plays through the stand-in and reports its reward. */
    private fun watchAd(type: AdType, gold: Long = 0) {
        vm.setDialog(RewardState.Advertisement(type, gold))
        // Whether the ad paid is not checked here; callers check gold or task counts.
        idle { vm.dialogState !is RewardState.Advertisement }
    }

    @Test
    fun firstSpinPaysTenThousandLaterSpinsTheWheelsAmountsAndTheTenthIsTheLast() {
        // After setUp's fresh day the sign-in offer is up, and it has to be closed first.
        closeSignIn()
        vm.triggerSpin()
        assertTrue(idle { vm.dialogState is RewardState.AdRequired })
        assertEquals(10_000L, (vm.dialogState as RewardState.AdRequired).goldCoins)
        tapText(str(R.string.wangz_get))
        assertTrue(idle { gold() == 10_000L })

        vm.dismissDialog()
        vm.triggerSpin()
        assertTrue(idle { vm.dialogState is RewardState.AdRequired })
        val amount = (vm.dialogState as RewardState.AdRequired).goldCoins
        assertTrue(amount in setOf(1000L, 1600L, 2000L))
        tapText(str(R.string.wangz_get))
        assertTrue(idle { gold() == 10_000L + amount })

        // Spins 3 to 10 go unclaimed but still count: after ten spins the eleventh hits the limit,
        // completeTimes is 10, and gold still holds only the two claims.
        repeat(8) {
            vm.dismissDialog()
            vm.triggerSpin()
            assertTrue(idle { vm.dialogState is RewardState.AdRequired })
        }
        vm.dismissDialog()
        vm.triggerSpin()
        assertTrue(idle { vm.dialogState == RewardState.SpinLimitReached })
        assertEquals(10, task("lucky_spin").completeTimes)
        assertEquals(10_000L + amount, gold())
    }

    @Test
    fun signInPopsUpUnsignedPaysTheDaysAmountAndOnlyOnceADay() {
        assertTrue(idle { vm.dialogState is RewardState.SignIn })
        watchAd(AdType.SignIn)
        // Day one of the week pays 3,000.
        assertTrue(idle { gold() == 3_000L })
        assertEquals(true, runBlocking { Repository.hasSignedToday().first() })

        // Opened again the same day: no sign-in is offered and nothing more is paid.
        opened.removeAt(0).pause().stop().destroy()
        open(Intent().putExtra("EXTRA_PAGE_INDEX", 3))
        idle(2_000) { false }
        assertEquals(RewardState.NoReward, vm.dialogState)
        assertEquals(3_000L, gold())
        assertTrue(signInRowDone())

        // The next day: the week's records, seeded from today, stand one day earlier.
        runBlocking(Dispatchers.IO) {
            AppDatabase.getInstance(app).openHelper.writableDatabase
                .execSQL("UPDATE sign_in_record SET sign_in_time_mill = sign_in_time_mill - ?", arrayOf(86_400_000L))
        }
        opened.removeAt(0).pause().stop().destroy()
        open(Intent().putExtra("EXTRA_PAGE_INDEX", 3))
        assertTrue(idle { vm.dialogState is RewardState.SignIn })
        watchAd(AdType.SignIn)
        // The second day pays 4,000, which makes 7,000 in total.
        assertTrue(idle { gold() == 7_000L })
        assertTrue(signInRowDone())
    }

    /** The Redeem tab's task list holds today's sign-in row, done. */
    private fun signInRowDone(): Boolean {
        // Tab 1 is the Redeem tab.
        tab.selectTab(1)
        val tasks = ViewModelProvider(tab)[RedeemVM::class.java].taskListFlow
        return idle { tasks.value.any { it.taskName == "sign_in" && it.isFinish } }
    }

    @Test
    fun theBubbleCardsGetMoreCoinsOpensRedeemAtItsTaskList() {
        closeSignIn()
        watchAd(AdType.GoldButton, 950)
        tapText(str(R.string.wangz_get_more_gold))
        // The Redeem tab, scrolled past its plans to the task list.
        assertTrue(idle { shows(str(R.string.wangz_my_task_list)) && !shows("\$2") })
    }

    @Test
    fun goldButtonPays950CoolsDownForTwoMinutesAndIsGoneAfterEightADay() {
        closeSignIn()
        // Each round must find the button available, and the total after round i is 950 × (i + 1),
        // so 2,850 after the third round.
        repeat(8) { i ->
            assertFalse(vm.goldStateFlow.value.first)
            watchAd(AdType.GoldButton, 950)
            assertTrue(idle { gold() == 950L * (i + 1) })
            vm.onClickGoldButton() // the success view's claim
            // The counter reads 120 right after a claim and 0 after the 121 s advance below.
            assertTrue(idle { vm.luckySpinCountFlow2.value == 120 })
            if (i == 0) { // a tap during the cool-down counts nothing
                vm.onClickGoldButton()
                idle(500) { false }
                assertEquals(1, task("bubble").completeTimes)
            }
            // Moves the looper clock past the 120 mark.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
            assertEquals(0, vm.luckySpinCountFlow2.value)
        }
        // After the eighth claim the flag turns true and the button is gone.
        assertTrue(idle { vm.goldStateFlow.value.first })
        assertEquals(8, task("bubble").completeTimes)
    }

    @Test
    fun threeChestAdsStartTheTwoHourCountdownWithRemindersAndClaimingGivesTwoHoursOfGoldVip() {
        closeSignIn()
        repeat(3) { i ->
            watchAd(AdType.SuspensionBox)
            assertTrue(idle { task("chest").completeTimes == i + 1 })
        }
        // The countdown ends two hours after the third ad, less up to a minute:
        // 7,140,000–7,200,000 ms.
        val left = task("chest").showCountdownTimeMill - System.currentTimeMillis()
        assertTrue(left in 7_140_000L..7_200_000L)
        val reminders = listOf(R.string.wangz_free_gift_waiting, R.string.wangz_free_gift_waiting, R.string.wangz_limited_time_vip_unlock)
        // Compared after sorting, because the order in which the reminders are posted is not
        // checked.
        assertTrue(idle { notificationTitles().sorted() == reminders.map(::str).sorted() })

        // Claimed from the Redeem tab's banner.
        assertEquals(0, runBlocking { PrivilegeUtil.getVipLevel().first() })
        tab.selectTab(1)
        // The filter keeps only Main's own window, so a node with the same text in another window
        // is not tapped.
        tapText(str(R.string.wangz_click_to_claim)) { it.view.rootView == main.window.decorView }
        assertTrue(idle { runBlocking { PrivilegeUtil.getVipLevel().first() } == 1 })
        val vip = runBlocking { PrivilegeUtil.getGoldVipRemain().first() }
        assertTrue(vip in 7_140_000L..7_200_000L)
        assertTrue(task("chest").isHide)
    }

    @Test
    fun redeemingEighteenThousandGoldGivesADayOfGoldVipAndTooLittleShowsNotEnough() {
        closeSignIn()
        // One coin short of the 18,000 plan.
        runBlocking { Repository.addGold(17_999) }
        tab.selectTab(1)
        tapText("18000")
        assertTrue(idle { shows(str(R.string.exchange_insufficient_coins_title)) })
        // Gold is unchanged by the refused redemption.
        assertEquals(17_999L, gold())

        runBlocking { Repository.addGold(1) }
        // Lets the tab pick up the new total before the retry.
        idle(1_000) { false }
        tapText("18000")
        assertTrue(idle { shows(str(R.string.exchange_confirm_title)) })
        tapText(str(R.string.confirm))
        assertTrue(idle { gold() == 0L })
        assertTrue(idle { runBlocking { PrivilegeUtil.getVipLevel().first() } == 1 })
        val vip = runBlocking { PrivilegeUtil.getGoldVipRemain().first() }
        // One day of gold VIP: 86,400,000 ms less up to a minute.
        assertTrue(vip in 86_340_000L..86_400_000L)
    }

    @Test
    fun taskListShowsProgressAndTheGuidesShowOnce() {
        closeSignIn()
        vm.showBeginnerSGuide() // as closing a reward does
        assertTrue(idle { shows(str(R.string.wangz_step3_accumulate_coins_exchange_vip)) })
        vm.hideBeginnerSGuide()
        // One spin, so the lucky_spin row below reads "1 / 10".
        vm.triggerSpin()
        assertTrue(idle { vm.dialogState is RewardState.AdRequired })
        vm.dismissDialog()

        tab.selectTab(1)
        val tasks = ViewModelProvider(tab)[RedeemVM::class.java].taskListFlow
        assertTrue(idle { tasks.value.any { it.taskName == "lucky_spin" && it.content == "1 / 10" } })
        // The Redeem tab's tutorial, claimed once, stays away, and so does the beginner guide.
        tapText(str(R.string.wangz_click_to_claim))
        tab.selectTab(0)
        idle(1_000) { false }
        tab.selectTab(1)
        idle(2_000) { false }
        // The tab was left and entered again, yet the claim button does not come back.
        assertFalse(shows(str(R.string.wangz_click_to_claim)))
        vm.showBeginnerSGuide()
        idle(1_000) { false }
        assertFalse(vm.beginnerGuideVisibleFlow.value)
    }

    @Test
    fun reachingTheFirstPlanPostsAReminderThatOpensTheRedeemTab() {
        closeSignIn()
        // Reaching exactly 18,000 meets the first plan.
        runBlocking { Repository.addGold(18_000) }
        assertTrue(idle { notificationTitles() == listOf(str(R.string.wangz_free_reward_waiting)) })
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()

        // Starts away from the Redeem tab, so the check below shows that the notification is what
        // opens it.
        main.setCurrentTab(0)
        assertFalse(shows("\$2")) // the first plan's price, on the Redeem tab
        // Delivers the notification's saved intent to the same Main, as tapping the notification
        // would.
        controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(idle { shows("\$2") })
        assertEquals(3, main.findViewById<ViewPager2>(R.id.viewPage).currentItem)
    }
}
