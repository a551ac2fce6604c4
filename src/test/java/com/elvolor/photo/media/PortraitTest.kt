package com.elvolor.photo.media

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.db.AppDatabase
import com.elvolor.photo.data.local.db.ResultInfo
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.TestHost.tap
import com.elvolor.photo.ui.avatar.fragmet.UserDialogFragment
import com.elvolor.photo.ui.details.ui.PhotoDetailsActivity
import com.elvolor.photo.ui.main.entity.PhotoStatus
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.view.PhotoFinishView
import com.google.android.material.tabs.TabLayout
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import settings.AppSettings

/** Jobs 20–25: the portrait catalogue, a category's styles, generation in the background, hair colour, the banner, the viewer. */
@RunWith(RobolectricTestRunner::class)
class PortraitTest {
    private val app = MediaKit.fresh()
    private val dress = "1720524093785"
    private val rose = "1720524093801"

    /** An avatar added the app's way and chosen as the current one. */
    private fun avatar(): PhotoWrap {
        val uri = MediaKit.uri(app, TestHost.png(app.cacheDir, "me.png"))
        assertTrue(runBlocking { Repository.detectFaceGender(uri).first() })
        SpUtil.putLong2("user_cu_avatar_sq_id", runBlocking { AppDatabase.getInstance(app).photoDao().getAllPhotos() }.last().id)
        app.appViewModel.queryAllPhoto()
        assertTrue(TestHost.idleUntil(3000) { app.appViewModel.getCurrentPhoto() != null })
        // WorkManager starts through the manifest's androidx.startup provider, which Robolectric doesn't create by itself.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        return app.appViewModel.getCurrentPhoto()!!
    }

    private fun details(categoryId: String, styleId: String? = null) =
        Robolectric.buildActivity(PhotoDetailsActivity::class.java, Intent(app, PhotoDetailsActivity::class.java)
            .putExtra("router_extra_resp_main_categoryId", categoryId).putExtra("router_extra_resp_itemModelId", styleId)).setup().get()

    private fun styles(page: PhotoDetailsActivity): RecyclerView = page.findViewById(R.id.rv)

    private fun result(categoryId: String, styleId: String) = Repository.localDataSource.getResultFile(categoryId, styleId)

    /** Taps a style's card and "Start making" in the avatar dialog it opens. */
    private fun startMaking(page: PhotoDetailsActivity, index: Int) {
        tap(styles(page).getChildAt(index).findViewById(R.id.car))
        val dialog = { page.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("UserSelectDialogFragment") } as UserDialogFragment? }
        assertTrue(TestHost.idleUntil(3000) { dialog()?.view != null })
        TestHost.idleUntil(500) { false }
        tap(dialog()!!.requireView().findViewById(R.id.tv_ok))
        TestHost.idleUntil(1000) { false }
    }

    @Test
    fun catalogueShowsTheServersCategoriesByGenderAndOpensOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val rv = { main.findViewById<RecyclerView>(R.id.rv_home) }
        val titles = { (0 until rv().childCount).map { rv().getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() } }
        // The female mode lists the categories marked text1 = "1".
        assertTrue(TestHost.idleUntil { titles() == listOf("Garden Dress", "City Night", "hair_transition") })
        tap(rv().getChildAt(0))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PhotoDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(dress, opened.getStringExtra("router_extra_resp_main_categoryId"))
    }

    @Test
    fun categoryPageListsItsStylesWithTheVipCardLast() {
        val page = details(dress)
        // Not VIP: the free styles (an even number) and one VIP card.
        assertTrue(TestHost.idleUntil { styles(page).adapter?.itemCount == 3 && styles(page).childCount == 3 })
        assertEquals("Garden Dress", page.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertNotNull(styles(page).getChildAt(2).findViewById(R.id.tvUnlockBut))
        // A style not made yet offers to make it, in plain words.
        val create = styles(page).getChildAt(0).findViewById<android.view.ViewGroup>(R.id.statusCreate)
        assertEquals(View.VISIBLE to app.getString(R.string.startMaking), create.visibility to (create.getChildAt(0) as TextView).text.toString())

        // With Rose Garden made, Lavender Field's "Start making" still asks for the photo to make it from.
        Repository.localDataSource.getStyleFile(dress, rose)
        val again = details(dress)
        assertTrue(TestHost.idleUntil { styles(again).childCount == 3 })
        tap(styles(again).getChildAt(1).findViewById(R.id.statusCreate))
        assertTrue(TestHost.idleUntil(3000) {
            again.supportFragmentManager.fragments.any { it.childFragmentManager.findFragmentByTag("UserSelectDialogFragment") != null } })
    }

    @Test
    fun styleIsRefusedPastFiveTasksElseBoughtAndMadeInTheBackgroundToTheBanner() {
        avatar()
        val page = details(dress)
        assertTrue(TestHost.idleUntil { styles(page).childCount == 3 })
        // Six portraits in the making: no seventh.
        val running = app.appViewModel.statusLists.value!!.first
        repeat(6) { running += PhotoStatus("busy$it") }
        startMaking(page, 0)
        assertEquals(app.getString(R.string.rests_image_generate_loading), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(page).nextStartedActivityForResult)
        running.clear()

        // Without VIP the paywall opens (scene 5); the store's test purchase returns to the page, which makes the portrait.
        startMaking(page, 0)
        val paywallIntent = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(PurchaseActivity::class.java.name, paywallIntent.component!!.className)
        assertEquals("5", paywallIntent.getStringExtra("purchase_scene_key"))
        val paywall = Robolectric.buildActivity(PurchaseActivity::class.java, paywallIntent).setup().get()
        val vm = ViewModelProvider(paywall)[PurchaseActivityVM::class.java]
        // The store's products are asked for once the network is reported up.
        val online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, online))
        assertTrue(TestHost.idleUntil { vm.subProducts.isNotEmpty() })
        BillingClient.testPurchaseNext(vm.subProducts.first().productId)
        vm.launchBillingFlow(paywall, vm.subProducts.first())
        assertTrue(TestHost.idleUntil { paywall.isFinishing })
        shadowOf(page).receiveResult(paywallIntent, shadowOf(paywall).resultCode, shadowOf(paywall).resultIntent)
        // The style's card shows its loading state while the portrait is made, its finished state after.
        val shows = { id: Int -> styles(page).getChildAt(0).findViewById<View>(id).visibility == View.VISIBLE }
        assertTrue(TestHost.idleUntil { shows(R.id.statusLoading) })

        // Job 24: when the work is done, the finished banner; its tap opens the style.
        assertTrue(TestHost.idleUntil(30_000) { page.findViewById<View>(R.id.tvNoRemind) != null })
        // The server's tinted copy of the avatar, saved as a PNG.
        assertTrue(TestHost.idleUntil { shows(R.id.statusFinish) })
        val made = ImageIO.read(result(dress, rose))
        assertEquals(ImageIO.read(File(app.cacheDir, "me.png")).width, made.width)
        page.findViewById<CompoundButton>(R.id.radioSelect).isChecked = true
        tap(page.findViewById(R.id.tvTime))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PhotoDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(rose, opened.getStringExtra("router_extra_resp_itemModelId"))
        // "Don't remind me" ticked: no more banners.
        assertFalse(PhotoFinishView.isEnabled())
    }

    @Test
    fun hairTransitionStyleAsGoldVipGoesThroughTheHairColourApi() {
        val hair = "1720524093795"
        val brown = "1720524093821"
        val photo = avatar()
        // The settings' switch: no banner here, whose 60 s cool-down would outlive the test.
        SpUtil.putBoolean2("show_photo_finish", false)
        val granted = thread { runBlocking { PrivilegeUtil.addGoldVipTime(3_600_000) } }
        assertTrue(TestHost.idleUntil { !granted.isAlive })
        val page = details(hair)
        assertTrue(TestHost.idleUntil { styles(page).childCount > 0 })
        startMaking(page, 0)
        // Only the hair task records which avatar the result was made from, once it is saved.
        var info: ResultInfo? = null
        assertTrue(TestHost.idleUntil(30_000) {
            thread { info = AppDatabase.getInstance(app).resultInfoDao().getResultInfo("${hair}_$brown") }.join(); info != null })
        assertEquals(photo.photo.id, info!!.avatarId)
        assertNotNull(ImageIO.read(result(hair, brown)))
    }

    // Native graphics draw the watermark; the other sandbox this needs also gives the result folder this test's files dir.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun viewerSavesAWatermarkedCopyAndSharesTheResult() {
        val made = Repository.localDataSource.getStyleFile(dress, rose)
        val dark = BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { color = Color(0x202040); fillRect(0, 0, 400, 400); dispose() }
        }
        ImageIO.write(dark, "png", made)
        shadowOf(app).grantPermissions(*AppSettings.requiredPermissions)
        // The style's id opens the viewer at its page.
        val page = details(dress, rose)
        val big = { page.supportFragmentManager.findFragmentByTag("PhotoDetailsBigFragment")?.view }
        val item = { big()?.findViewById<RecyclerView>(R.id.rvBig)?.getChildAt(0) }
        assertTrue(TestHost.idleUntil { item()?.findViewById<View>(R.id.statusFinish)?.visibility == View.VISIBLE })

        tap(item()!!.findViewById(R.id.ivDownload))
        assertTrue(TestHost.idleUntil { big()!!.findViewById<View>(R.id.tv_downloadSuccessful).visibility == View.VISIBLE })
        val copy = app.cacheDir.listFiles()!!.single { it.name.startsWith("photo_") && it.name.endsWith(".jpg") }
        // The app's name drawn light in the lower right corner.
        val saved = ImageIO.read(copy)
        assertTrue((300 until 400).any { x -> (300 until 400).any { y -> Color(saved.getRGB(x, y)).red > 150 } })
        assertTrue(shadowOf(app.contentResolver).insertStatements.any { it.contentValues.getAsString("_display_name") == copy.name })

        tap(item()!!.findViewById(R.id.ivShare))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${app.packageName}.fileprovider", stream.authority)
        assertNotEquals(-1, stream.path!!.indexOf(made.name))
    }
}
