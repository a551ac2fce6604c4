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
    private val app by lazy { RuntimeEnvironment.getApplication() as App }
    private lateinit var controller: ActivityController<MainActivity>
    private val opened = mutableListOf<ActivityController<MainActivity>>()
    private val main get() = controller.get()
    private lateinit var tab: WangZComposeFragment
    private val vm get() = ViewModelProvider(tab)[WangZViewModel::class.java]

    @Before fun setUp() {
        // Frames only as the clock moves: the screens' endless animations would otherwise keep the looper busy.
        ShadowChoreographer.setPaused(true)
        TestHost.start()
        freshDay()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        open(Intent().putExtra("EXTRA_PAGE_INDEX", 3))
    }

    /** Closes the screens, ending their view models' work before the next test. */
    @After fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
    }

    /** Room outlives a test in this JVM: the rewards tables as the app seeds them on a first start. */
    private fun freshDay() {
        val db = AppDatabase.getInstance(app)
        val seeded = { runBlocking(Dispatchers.IO) { db.signInDao().count() == 7L && db.taskDao().count() > 0L } }
        assertTrue(TestHost.idleUntil(done = seeded))
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        AppDatabase.DatabaseCallback(app).onCreate(db.openHelper.writableDatabase)
        assertTrue(TestHost.idleUntil(done = seeded))
    }

    /** Main on the given intent; the rewards tab is its page 3. */
    private fun open(intent: Intent) {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }
        idle { tabFragment() != null }
        tab = tabFragment()!!
        idle(2_000) { false }
    }

    private fun tabFragment() = main.supportFragmentManager.fragments.filterIsInstance<WangZComposeFragment>().firstOrNull()

    /** Runs the looper with the clock moving (frames, animations, delays) until [done] holds. */
    private fun idle(ms: Long = 15_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Compose lays out while drawing, and nothing draws here: lay out as a test rule does.
            roots().filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    private fun gold() = runBlocking { Repository.getGoldFlow().first() }
    private fun task(name: String) = runBlocking { AppDatabase.getInstance(app).taskDao().getTask(name)!! }

    // ---- the composed screens, read and tapped through their semantics (all windows, dialogs included)
    private fun roots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        val found = mutableListOf<ViewRootForTest>()
        fun walk(v: View) {
            if (v is ViewRootForTest) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        views.filterIsInstance<View>().forEach(::walk)
        return found
    }
    private fun dump(x: SemanticsNode, i: String): String = i + x.config.toString().take(60) + " " + x.boundsInRoot + "\n" + x.children.joinToString("") { dump(it, "$i  ") }
    private fun debugDump() = roots().forEach { r ->
        val v = r.view
        println("ROOT req=${v.isLayoutRequested} decorReq=${v.rootView.isLayoutRequested} clock=${android.os.SystemClock.uptimeMillis()} vsync=${ShadowChoreographer.getNextVsyncTime()} paused=${ShadowChoreographer.isPaused()} ${v.width}x${v.height} attached=${v.isAttachedToWindow} shown=${v.isShown} " + generateSequence(v.parent) { it.parent }.map { it.javaClass.simpleName + (if (it is View) "/" + it.width + "x" + it.height + "/" + it.visibility else "") }.toList())
        println(dump(r.semanticsOwner.unmergedRootSemanticsNode, ""))
    }
    private fun nodes(): List<SemanticsNode> = roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun shows(text: String) = nodes().any { text in it.texts() }
    private fun str(id: Int) = app.getString(id)
    private fun tapText(text: String) {
        val found = idle { nodes().any { text in it.texts() && SemanticsActions.OnClick in it.config } }
        if (!found) debugDump()
        assertTrue("no \"$text\" in ${nodes().flatMap { it.texts() }}", found)
        val node = nodes().first { text in it.texts() && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The sign-in offer that pops up for a user not signed in today, closed. */
    private fun closeSignIn() {
        assertTrue(idle { vm.dialogState is RewardState.SignIn })
        vm.dismissDialog()
    }

    private fun notificationTitles() = shadowOf(app.getSystemService(NotificationManager::class.java))
        .allNotifications.map { it.extras.getCharSequence("android.title").toString() }

    /** The flow the ad buttons start: the rewarded ad plays through the stand-in and reports its reward. */
    private fun watchAd(type: AdType, gold: Long = 0) {
        vm.setDialog(RewardState.Advertisement(type, gold))
        idle { vm.dialogState !is RewardState.Advertisement }
    }

    @Test
    fun redeemingEighteenThousandGoldGivesADayOfGoldVipAndTooLittleShowsNotEnough() {
        closeSignIn()
        runBlocking { Repository.addGold(17_999) }
        tab.selectTab(1)
        tapText("18000")
        assertTrue(idle { shows(str(R.string.exchange_insufficient_coins_title)) })
        assertEquals(17_999L, gold())

        runBlocking { Repository.addGold(1) }
        idle(1_000) { false }
        tapText("18000")
        assertTrue(idle { shows(str(R.string.exchange_confirm_title)) })
        tapText(str(R.string.confirm))
        assertTrue(idle { gold() == 0L })
        assertTrue(idle { runBlocking { PrivilegeUtil.getVipLevel().first() } == 1 })
        val vip = runBlocking { PrivilegeUtil.getGoldVipRemain().first() }
        assertTrue(vip in 86_340_000L..86_400_000L)
    }

}
