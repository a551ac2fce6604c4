package com.elvolor.photo.ui.setting

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.utils.DebouncedClickListener
import kotlinx.coroutines.flow.first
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
    private val app by lazy { RuntimeEnvironment.getApplication() }

    @Before fun setUp() { TestHost.start() }

    /** Main's settings icon starts SettingActivity; it is created from that intent. */
    private fun openSettings(): ActivityController<SettingActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.iv_setUp))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(SettingActivity::class.java, started).setup()
    }

    /** A user's tap: the app's clicks drop a second one within 300 ms. */
    private fun tap(v: View) {
        DebouncedClickListener.Debouncer.lastClickTime = 0
        v.performClick()
    }

    private fun level() = runBlocking { PrivilegeUtil.getVipLevel().first() }

    /** Taps on the header; returns the redeem dialog, or null when none opened. */
    private fun tapHeader(screen: SettingActivity, times: Int = 9): AlertDialog? {
        repeat(times) { tap(screen.findViewById(R.id.iv_top_bj)) }
        TestHost.idleUntil(3_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        return (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
    }

    private fun redeem(screen: SettingActivity, dialog: AlertDialog, code: String) {
        dialog.findViewById<EditText>(R.id.editText).setText(code)
        tap(dialog.findViewById(R.id.btn_confirm))
        TestHost.idleUntil(5_000) { ShadowToast.shownToastCount() > 0 }
    }

    @Test
    fun photoFinishedToggleSurvivesARestartOfTheScreen() {
        val first = openSettings().get()
        val toggle = first.findViewById<Switch>(R.id.swPhotoFinishTips)
        assertTrue(toggle.isChecked)
        assertEquals("1.0.9", first.findViewById<TextView>(R.id.tv_version).text.toString())
        toggle.performClick()
        first.finish()

        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertFalse(again.findViewById<Switch>(R.id.swPhotoFinishTips).isChecked)
        assertEquals(again.getString(R.string.off), again.findViewById<TextView>(R.id.tvStatus).text.toString())
    }

    @Test
    fun aValidCodeGrantsItsDaysOfTopLevelAndTheServerCountsTheUse() {
        val screen = openSettings().get()
        assertNull(tapHeader(screen, 8))
        val dialog = tapHeader(screen, 1)!!
        val vm = ViewModelProvider(screen)[SettingViewModel::class.java]
        assertTrue(TestHost.idleUntil { vm.redeemCodes.isNotEmpty() })

        redeem(screen, dialog, "WELCOME7")
        assertEquals(screen.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        assertTrue(TestHost.idleUntil { level() == 2 })
        val remain = runBlocking { PrivilegeUtil.getRedeemCodeVipRemainF().first() }
        assertTrue(remain in (7 * 86_400_000L - 60_000)..(7 * 86_400_000L))
        assertFalse(dialog.isShowing)

        // The server counted the use: the list fetched again holds one share more.
        vm.fetchRedeemCodes()
        assertTrue(TestHost.idleUntil { vm.redeemCodes.singleOrNull { it.content == "WELCOME7" }?.share_num == 1 })
    }

    @Test
    fun usedUpUnknownAndEmptyCodesAreRefusedAndTopLevelUsersAreToldTheyAreVip() {
        val screen = openSettings().get()
        val dialog = tapHeader(screen)!!
        val vm = ViewModelProvider(screen)[SettingViewModel::class.java]
        assertTrue(TestHost.idleUntil { vm.redeemCodes.isNotEmpty() })
        val messages = listOf("USEDUP30", "NOSUCHCODE", "").map { code ->
            ShadowToast.reset()
            redeem(screen, dialog, code)
            ShadowToast.getTextOfLatestToast()
        }
        assertEquals(listOf(R.string.Convertibility_ceiling, R.string.input_error, R.string.input_error).map(screen::getString), messages)
        assertTrue(dialog.isShowing)
        assertEquals(0, level())

        // A user at the top level (here by a code granted earlier) is told so and gets nothing more.
        runBlocking { PrivilegeUtil.addRedeemCodeVipTime(86_400_000L) }
        val before = runBlocking { PrivilegeUtil.getRedeemCodeVipRemainF().first() }
        ShadowToast.reset()
        redeem(screen, dialog, "WELCOME7")
        assertEquals(screen.getString(R.string.is_vip), ShadowToast.getTextOfLatestToast())
        assertTrue(runBlocking { PrivilegeUtil.getRedeemCodeVipRemainF().first() } <= before)
        // … and tapping the header nine times no longer opens the dialog for them.
        dialog.dismiss()
        assertNull(tapHeader(screen))
    }
}
