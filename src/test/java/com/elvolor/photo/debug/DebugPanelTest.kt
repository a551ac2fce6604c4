/*
 * Opens the debug panel the way a user would, from the DEBUG button on the main screen, and checks
 * what each control does to the user's state. The labels first show a fresh user: level 0, no
 * subscription, redeem or gold VIP, and no gold. The subscription-style dialog then opens the
 * paywall in the chosen style. The redeem toggle raises the level, the gold field adds gold, and
 * the notice button posts one notification.
 */
package com.elvolor.photo.debug

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.elvolor.photo.TestHost
import com.elvolor.photo.TestHost.tap
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.PurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 48: the debug panel, opened from the DEBUG button that screens add while logging is on. */
@RunWith(RobolectricTestRunner::class)
class DebugPanelTest {
    @Test
    fun panelShowsFlagsAndItsButtonsWork() {
        Logging.enable()
        val app = TestHost.start()
        // Granted up front so the notice button at the end can post a notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // single fails if the root has no DEBUG button or has more than one.
        tap((main.binding.root as ViewGroup).children.filterIsInstance<Button>().single { it.text == "DEBUG" })
        // The tap only sends an intent, so the panel is built here from that intent.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DebugActivity::class.java.name, opened.component?.className)
        val panel = Robolectric.buildActivity(DebugActivity::class.java, opened).setup().get()
        val b = panel.binding
        // The labels fill in after the panel loads the state, so they are polled rather than read
        // once.
        assertTrue(TestHost.idleUntil {
            b.vipLevelText.text == "vip等级：0" && b.subVipText.text == "订阅vip：false" &&
                b.redeemCodeVipText.text == "兑换码vip: false" && b.goldVipText.text == "金币vip: false" && b.goldText.text == "金币：0"
        })

        // A paywall style: the dialog's third entry opens PurchaseActivity in style "3".
        tap(b.butSubStyle)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        var paywall: Intent? = null
        // nextStartedActivity takes the intent off the queue, so also keeps it in the same call
        // that tests it.
        assertTrue(TestHost.idleUntil { shadowOf(app).nextStartedActivity?.also { paywall = it } != null })
        assertEquals(PurchaseActivity::class.java.name, paywall!!.component?.className)
        assertEquals("3", paywall!!.getStringExtra("purchase_style_key"))
        Robolectric.buildActivity(PurchaseActivity::class.java, paywall).setup()

        // The redeem toggle grants redeem-code VIP: level 2.
        b.redeemCodeRadio.performClick()
        // Redeem-code VIP on its own takes the level from 0 to 2.
        assertTrue(TestHost.idleUntil { b.vipLevelText.text == "vip等级：2" && b.redeemCodeVipText.text == "兑换码vip: true" })

        // The amount is read from the field when the button is clicked, so the text is set first:
        // 0 plus 50.
        b.addGoldEdit.setText("50")
        b.addGoldButton.performClick()
        assertTrue(TestHost.idleUntil { b.goldText.text == "金币：50" })

        tap(b.notice)
        // single: one tap must post exactly one notification.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("A free gift is waiting for you", posted.single().extras.getString(Notification.EXTRA_TITLE))
    }
}
