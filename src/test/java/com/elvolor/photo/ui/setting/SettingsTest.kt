/*
 * Drives the settings screen under Robolectric and checks three things: its photo-finished toggle,
 * its agreement and privacy links, and its redeem-code dialog. Each test reaches SettingActivity
 * through openSettings, which taps the settings icon on a new MainActivity and builds the screen
 * from the intent that tap started. The redeem tests then open the dialog with tapHeader, add
 * their own entries to the view model's code list with codes, and submit a code with redeem. They
 * read the outcome from the latest toast and from PrivilegeUtil's VIP level.
 */
package com.elvolor.photo.ui.setting

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.TestHost.tap
import com.elvolor.photo.data.remote.mode.response.PublishContentInfoVo
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 15 (jobs 45–46): the settings screen opened from Main's settings icon, and its redeem-code dialog. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Lazy, so the application is fetched only after Robolectric has created it for the running
     * test.
     */
    private val app by lazy { RuntimeEnvironment.getApplication() }

    @Before fun setUp() { TestHost.start() }

    /** Main's settings icon starts SettingActivity; it is created from that intent. */
    private fun openSettings(): ActivityController<SettingActivity> {
        // Main is set up but not kept; only the intent its icon starts is used.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.iv_setUp))
        // Takes the first queued started intent off the shadow's queue; if the tap started
        // nothing, the test fails here.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, started.component?.className)
        // Building from the started intent keeps any extras Main put on it; setup drives the
        // screen through create, start, resume and visible.
        return Robolectric.buildActivity(SettingActivity::class.java, started).setup()
    }

    /**
     * first() takes the flow's current level and ends collection; runBlocking holds the test
     * thread until the level arrives.
     */
    private fun level() = runBlocking { PrivilegeUtil.getVipLevel().first() }

    /** Taps on the header; returns the redeem dialog, or null when none opened. */
    private fun tapHeader(screen: SettingActivity, times: Int = 9): AlertDialog? {
        // The tap count carries across calls on the same screen: the valid-code test gets nothing
        // after 8 taps and the dialog after a 9th.
        repeat(times) { tap(screen.findViewById(R.id.iv_top_bj)) }
        // Waits up to 3 s without asserting, so a dialog that never opens yields null instead of a
        // failure.
        TestHost.idleUntil(3_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The latest dialog may be an older one already dismissed, or not an AlertDialog; either
        // case gives null.
        return (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
    }

    /**
     * The app's redeem-code list, fetched as the dialog opened: the backend stand-in serves no codes.
     * The test's own entries (code, uses allowed, VIP days, uses made) are added after the fetch.
     */
    private fun codes(screen: SettingActivity, vararg own: PublishContentInfoVo): SettingViewModel {
        // The provider returns the screen's own SettingViewModel, so entries added here are the
        // ones the dialog checks.
        val vm = ViewModelProvider(screen)[SettingViewModel::class.java]
        // Waits until the view model's scope has no child jobs, so the fetch started by opening
        // the dialog has ended and cannot replace the entries added below.
        assertTrue(TestHost.idleUntil { vm.viewModelScope.coroutineContext.job.children.none() })
        // A second call on the same screen fails here if the first call added entries.
        assertTrue(vm.redeemCodes.isEmpty())
        vm.redeemCodes += own
        return vm
    }

    /**
     * uses and days travel as decimal strings, so code(1, "TESTCODE7", 100, 7, 0) carries "100"
     * and "7"; every other field is the same for each entry.
     */
    private fun code(id: Long, content: String, uses: Int, days: Int, used: Int) =
        PublishContentInfoVo(id, 1307, null, "", "", 1, content, "$uses", "", "", "", 0, false, "$days", "", used)

    private fun redeem(screen: SettingActivity, dialog: AlertDialog, code: String) {
        // setText replaces the previous attempt's input, so repeated redeem calls on one dialog do
        // not add to each other.
        dialog.findViewById<EditText>(R.id.editText).setText(code)
        tap(dialog.findViewById(R.id.btn_confirm))
        // Waits up to 5 s for any toast without asserting; callers reset ShadowToast first, so the
        // latest toast belongs to this attempt.
        TestHost.idleUntil(5_000) { ShadowToast.shownToastCount() > 0 }
    }

    @Test
    fun photoFinishedToggleSurvivesARestartOfTheScreen() {
        val first = openSettings().get()
        val toggle = first.findViewById<Switch>(R.id.swPhotoFinishTips)
        // The toggle is on for a fresh install.
        assertTrue(toggle.isChecked)
        assertEquals("1.0.9", first.findViewById<TextView>(R.id.tv_version).text.toString())
        toggle.performClick()
        first.finish()

        // Built without Main's intent, so the restored state can come only from what the click
        // stored, not from extras.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertFalse(again.findViewById<Switch>(R.id.swPhotoFinishTips).isChecked)
        assertEquals(again.getString(R.string.off), again.findViewById<TextView>(R.id.tvStatus).text.toString())
    }

    @Test
    fun agreementAndPrivacyLinksOpenTheirPagesInABrowser() {
        val screen = openSettings().get()
        // A browser on the device, so the view intent resolves.
        val browser = ComponentName("browser", "browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val pages = listOf(R.id.con_user_agreement, R.id.con_privacy_policy).map { id ->
            while (shadowOf(app).nextStartedActivity != null) Unit // what the screens started before
            tap(screen.findViewById(id))
            // The tap must start a chooser whose EXTRA_INTENT carries the real view intent.
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION") val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_VIEW, view.action)
            view.data.toString()
        }
        // Pages are listed in tap order: agreement, then privacy.
        assertEquals(listOf("https://resource.example/docs/service.html", "https://resource.example/docs/privacy.html"), pages)
    }

    @Test
    fun aTestsOwnValidCodeGrantsItsDaysOfTopLevel() {
        val screen = openSettings().get()
        // Eight taps are one short of opening the dialog.
        assertNull(tapHeader(screen, 8))
        val dialog = tapHeader(screen, 1)!!
        // 100 uses allowed, 7 VIP days, none used yet.
        codes(screen, code(1, "TESTCODE7", 100, 7, 0))

        redeem(screen, dialog, "TESTCODE7")
        assertEquals(screen.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        // Level 2 is the level that redeem-code time gives.
        assertTrue(TestHost.idleUntil { level() == 2 })
        val remain = runBlocking { PrivilegeUtil.getRedeemCodeVipRemainF().first() }
        // 7 days is 604,800,000 ms; the window allows up to a minute to pass between the grant and
        // this read.
        assertTrue(remain in (7 * 86_400_000L - 60_000)..(7 * 86_400_000L))
        // A successful redeem closes the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun everyCodeIsRefusedWithTheServedListAndTheTestsOwnUsedUpOrTopLevelCodesAreToo() {
        val screen = openSettings().get()
        // Nine taps on a fresh screen open the dialog at once.
        val dialog = tapHeader(screen)!!
        codes(screen)
        // With no entries, both a code and empty input are refused with the same input-error
        // toast.
        val refused = listOf("WELCOME7", "").map { code ->
            ShadowToast.reset()
            redeem(screen, dialog, code)
            ShadowToast.getTextOfLatestToast()
        }
        assertEquals(List(2) { screen.getString(R.string.input_error) }, refused)

        // USEDUP30 has made all 3 of its 3 uses, so it has reached its limit.
        codes(screen, code(2, "USEDUP30", 3, 30, 3), code(3, "TESTCODE1", 100, 1, 0))
        ShadowToast.reset()
        redeem(screen, dialog, "USEDUP30")
        assertEquals(screen.getString(R.string.Convertibility_ceiling), ShadowToast.getTextOfLatestToast())
        // A refused code leaves the dialog open for another try, and the level stays 0.
        assertTrue(dialog.isShowing)
        assertEquals(0, level())

        // A user at the top level (here by a code granted earlier) is told so and gets nothing more.
        runBlocking { PrivilegeUtil.addRedeemCodeVipTime(86_400_000L) }
        // Read before the attempt, so the check below can show the attempt added no time; it uses
        // <= because time keeps running down.
        val before = runBlocking { PrivilegeUtil.getRedeemCodeVipRemainF().first() }
        ShadowToast.reset()
        redeem(screen, dialog, "TESTCODE1")
        assertEquals(screen.getString(R.string.is_vip), ShadowToast.getTextOfLatestToast())
        assertTrue(runBlocking { PrivilegeUtil.getRedeemCodeVipRemainF().first() } <= before)
        // … and tapping the header nine times no longer opens the dialog for them.
        dialog.dismiss()
        // tapHeader returns null here: nine taps no longer show the dialog.
        assertNull(tapHeader(screen))
    }
}
