/*
 * Runs the cartoon feature end to end against the server the app is pointed at. The catalogue
 * lists are on Main's tab 2, the photo dialog leads to the process screen, and the paywall, the
 * result screen's save and share, and restyling are all covered. Photos come from TestHost.png
 * through Repository.detectFaceGender. A result's kind is checked by downloading its URL and
 * testing every pixel for posterization. Each screen opened through open is kept in opened, so
 * tearDown can destroy it and restore the signing key. The SurfaceEncoder shadow and the copying
 * encoder added in setUp make each video frame exactly FRAME bytes, so video sizes can be checked
 * exactly.
 */
package com.elvolor.photo.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.Surface
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.datastore.dataStore2
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.TestHost.tap
import com.elvolor.photo.ui.avatar.fragmet.AvatarSelectFragment
import com.elvolor.photo.ui.carresult.CartoonViewModel
import com.elvolor.photo.ui.carresult.ui.CartoonActivity
import com.elvolor.photo.ui.carresult.ui.CartoonResultFragment
import com.elvolor.photo.ui.faceshape.runUntil
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.main.ui.cartoon.CarAlbumFragment
import com.elvolor.photo.ui.main.ui.cartoon.CarPopularFragment
import com.elvolor.photo.ui.main.ui.cartoon.CartoonFragment
import com.elvolor.photo.ui.main.ui.cartoon.inner.CartoonDetailFragment
import com.elvolor.photo.ui.process.ProcessGenderActivity
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.utils.SpUtil
import com.google.android.material.tabs.TabLayout
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.Duration
import java.nio.ByteBuffer
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import settings.AppSettings
import stubserver.BackendServer

/** Jobs 26–28: the cartoon catalogue on tab 2, a cartoon from a picked photo, and the result screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp", shadows = [CartoonTest.SurfaceEncoder::class])
class CartoonTest {
    private val app = MediaKit.fresh()
    /**
     * Controllers in opening order, destroyed in that order by tearDown.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        // Cleared so that values written by earlier tests in the JVM don't carry over.
        runBlocking { app.dataStore2.edit { it.clear() } }
        // Each frame the stand-in renderer draws reaches the muxer as one 64-byte sample.
        ShadowMediaCodec.addEncoder("video/avc", ShadowMediaCodec.CodecConfig(FRAME, FRAME) { input, output -> output.put(input) })
    }

    @After
    fun tearDown() {
        // Puts back the value TestHost.start sets, undoing the refused-task step in the paywall
        // test.
        BackendServer.signingKey = ""
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Registered before setup, so a screen whose setup throws is still torn down.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    private fun photo(): PhotoWrap {
        // Stores a face photo, and the last wrap in the list is taken as the one just added.
        val uri = MediaKit.uri(app, TestHost.png(app.cacheDir, "me.png"))
        assertTrue(runBlocking { Repository.detectFaceGender(uri).first() })
        return runBlocking { Repository.queryPhotoWraps().first() }.last()
    }

    /**
     * Finds a style by module_name in the server's cartoon catalogue, and first() throws if it
     * isn't there.
     */
    private fun style(id: String): RespMainCategory =
        runBlocking { Repository.getMainCartoon().first() }.child_list!!.first { it.module_name == id }

    private fun cartoonTab(): Pair<MainActivity, CartoonFragment> {
        val main = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        lateinit var tab: CartoonFragment
        // The poll captures the fragment and ends only once its view exists.
        assertTrue(runUntil(5000) { main.supportFragmentManager.fragments.filterIsInstance<CartoonFragment>().firstOrNull()?.also { tab = it }?.view != null })
        return main to tab
    }

    private fun list(page: Fragment, id: Int = R.id.swipe_target) = page.requireView().findViewById<RecyclerView>(id)
    private fun titles(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvTitle).text.toString() }
    /**
     * Only attached rows are searched, so the title must be on screen.
     */
    private fun item(rv: RecyclerView, title: String) = (0 until rv.childCount).map { rv.getChildAt(it) }
        .first { it.findViewById<android.widget.TextView>(R.id.tvTitle).text == title }
    /**
     * The first fragment of that type in the host's child manager, or null.
     */
    private inline fun <reified T : Fragment> child(host: Fragment): T? = host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** The server's result of the photo (its face still shows): a type 34 cartoon is posterized (each channel 32 mod 64), a type 29 painting is not. */
    private fun posterized(url: String): Boolean {
        // Results must be served by the local server the app was pointed at.
        assertTrue(url.startsWith("http://127.0.0.1"))
        val img = ImageIO.read(URL(url))
        // As wide as TestHost.png, and the centre still differs from the corner, so the face oval
        // survived.
        assertTrue(img.width == 64 && img.getRGB(32, 32) != img.getRGB(0, 0))
        // Every channel's low six bits must be 32. For 0xE0, 224 and 63 is 32, which passes. The
        // untouched face colour 0xE0B090 fails, because its blue byte 0x90 gives 16.
        return (0 until 64).all { x -> (0 until 64).all { y -> img.getRGB(x, y).let { (it and 63) == 32 && (it shr 8 and 63) == 32 && (it shr 16 and 63) == 32 } } }
    }

    private fun nextStarted(cls: Class<*>?, action: String? = null): Intent {
        var next: Intent? = null
        // nextStartedActivity removes each intent it returns, so intents that don't match are
        // dropped while polling.
        assertTrue(runUntil(60_000) {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls?.name && it.action == action }?.also { next = it } != null
        })
        return next!!
    }

    @Test
    fun hotListAndAlbumsShowTheServersStylesAndATapAsksForThePhoto() {
        // Set before Main opens, so the photo dialog has a current photo to offer.
        SpUtil.putLong2("user_cu_avatar_sq_id", photo().photo.id)
        val (_, tab) = cartoonTab()
        val hot = child<CarPopularFragment>(tab)!!
        val albums = child<CarAlbumFragment>(tab)!!
        // The server's data gives five hot styles and two albums.
        assertTrue(runUntil { list(hot).childCount == 5 && list(albums).childCount == 2 })
        assertEquals(setOf("Anime", "Comic Hero", "3D Toon", "Oil Painting", "Watercolor"), titles(list(hot)).toSet())
        // Pull to refresh loads again and ends the spinner.
        val swipe = hot.requireView().findViewById<SwipeToLoadLayout>(R.id.wall_to_load_layout)
        swipe.isRefreshing = true
        assertTrue(runUntil(3000) { !swipe.isRefreshing && list(hot).childCount == 5 })

        // The "Album" tab's "Art" holds the two painting styles; tapping one keeps it and asks for the photo.
        tab.requireView().findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        // The album page must be resumed before its rows are tapped.
        assertTrue(runUntil(3000) { albums.isResumed })
        tap(item(list(albums), "Art"))
        lateinit var detail: CartoonDetailFragment
        assertTrue(runUntil(3000) { child<CartoonDetailFragment>(albums)?.also { detail = it }?.view != null && list(detail, R.id.rv).childCount == 2 })
        assertEquals(setOf("Oil Painting", "Watercolor"), titles(list(detail, R.id.rv)).toSet())
        tap(item(list(detail, R.id.rv), "Watercolor"))
        // The tapped style is kept in the static currentCategory; the paywall test sets it
        // directly instead.
        assertEquals("12", CarAlbumFragment.currentCategory!!.module_name)
        lateinit var dialog: Fragment
        assertTrue(runUntil(3000) { detail.childFragmentManager.findFragmentByTag("UserSelectDialogFragment")?.also { dialog = it }?.view != null })

        // "Next step" with the photo: the process screen (the dialogs' 400 ms exit passes with no exception), then at level 0 the paywall.
        assertTrue(runUntil(3000) { child<AvatarSelectFragment>(dialog)?.userAvatar != null })
        tap(dialog.requireView().findViewById(R.id.tv_ok))
        val process = open(ProcessGenderActivity::class.java, nextStarted(ProcessGenderActivity::class.java))
        // One second for the dialogs' exit to run before the wait for the paywall.
        runUntil(1000) { false }
        // No VIP was granted here, so the process screen opens the paywall for a result with scene
        // 4.
        assertTrue(runUntil(5000) { shadowOf(process).nextStartedActivityForResult?.intent?.getStringExtra("purchase_scene_key") == "4" })
    }

    @Test
    fun goldVipPicksAStyleAndThePhotoAndGetsTheServersCartoon() {
        val me = photo()
        SpUtil.putLong2("user_cu_avatar_sq_id", me.photo.id)
        // One hour of gold VIP (3,600,000 ms), so the process screen goes to the result with no
        // paywall.
        runBlocking { PrivilegeUtil.addGoldVipTime(3_600_000) }
        val (_, tab) = cartoonTab()
        val hot = child<CarPopularFragment>(tab)!!
        assertTrue(runUntil { list(hot).childCount == 5 })
        tap(item(list(hot), "Comic Hero"))
        lateinit var dialog: Fragment
        assertTrue(runUntil(3000) { hot.childFragmentManager.findFragmentByTag("UserSelectDialogFragment")?.also { dialog = it }?.view != null })
        assertTrue(runUntil(3000) { child<AvatarSelectFragment>(dialog)?.userAvatar != null })
        tap(dialog.requireView().findViewById(R.id.tv_ok))

        val process = nextStarted(ProcessGenderActivity::class.java)
        // The cartoon path passes source 3, the same value the paywall test sets by hand.
        assertEquals(3, process.getIntExtra("intent_source", 0))
        // The process screen is given the stored original file, not the content URI the photo was
        // added from.
        assertEquals(Uri.fromFile(me.photoOrigin).toString(), process.getStringExtra("intent_imageUri"))
        open(ProcessGenderActivity::class.java, process)
        val result = nextStarted(CartoonActivity::class.java)
        // The original image's URI is passed on to the result screen unchanged.
        assertEquals(process.getStringExtra("intent_imageUri"), result.getStringExtra("intent_original_image"))
        // Style 10002 is a cartoon: task type 34.
        assertTrue(posterized(result.getStringExtra("intent_result_image")!!))
        val shown = open(CartoonActivity::class.java, result).supportFragmentManager.findFragmentById(R.id.container_cartoon) as CartoonResultFragment
        assertTrue(runUntil(5000) { shown.binding.pagView.visibility == View.VISIBLE })
    }

    @Test
    fun withoutVipThePaywallPurchaseLeadsToThePaintingAndARefusedTaskToTheError() {
        val me = photo()
        // Set directly, because no list tap runs in this test.
        CarAlbumFragment.currentCategory = style("5")
        val start = Intent(app, ProcessGenderActivity::class.java)
            .putExtra("intent_imageUri", Uri.fromFile(me.photoOrigin).toString()).putExtra("intent_source", 3)
        val process = open(ProcessGenderActivity::class.java, start)
        lateinit var paywall: Intent
        assertTrue(runUntil(5000) { shadowOf(process).nextStartedActivityForResult?.intent?.also { paywall = it } != null })
        assertEquals("4", paywall.getStringExtra("purchase_scene_key"))
        // The paywall is opened in style 3 for this scene.
        assertEquals("3", paywall.getStringExtra("purchase_style_key"))
        val purchase = open(PurchaseActivity::class.java, paywall)
        val vm = ViewModelProvider(purchase)[PurchaseActivityVM::class.java]
        // Back online, the paywall lists the store's subscriptions.
        val online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, online))
        assertTrue(runUntil { vm.subProducts.isNotEmpty() })
        BillingClient.testPurchaseNext(vm.subProducts.first().productId)
        vm.launchBillingFlow(purchase, vm.subProducts.first())
        // The paywall finishes after the purchase. Robolectric does not pass results between
        // separately built activities, so its result code is delivered by hand.
        assertTrue(runUntil { purchase.isFinishing })
        shadowOf(process).receiveResult(paywall, shadowOf(purchase).resultCode, null)
        val result = nextStarted(CartoonActivity::class.java)
        // Style 5 is a painting: task type 29.
        assertTrue(!posterized(result.getStringExtra("intent_result_image")!!))

        // A task the server refuses ends the page with the error toast.
        BackendServer.signingKey = "not the app's key"
        // The same start intent, but the server now refuses the task, so the screen finishes with
        // the error toast and opens no result.
        val failing = open(ProcessGenderActivity::class.java, start)
        assertTrue(runUntil(30_000) { failing.isFinishing })
        assertEquals(app.getString(R.string.generate_error), ShadowToast.getTextOfLatestToast())
    }

    private fun resultScreen(): Pair<CartoonActivity, CartoonResultFragment> {
        val me = photo()
        // Opening the result screen directly, so the current photo and style are set here
        // beforehand.
        app.appViewModel.setCurrentPhoto(me)
        CarAlbumFragment.currentCategory = style("10001")
        // Any PNG serves as the result picture here.
        val result = TestHost.png(app.cacheDir, "result.png")
        val screen = open(CartoonActivity::class.java, Intent(app, CartoonActivity::class.java)
            .putExtra("intent_original_image", Uri.fromFile(me.photoOrigin).toString())
            .putExtra("intent_result_image", Uri.fromFile(result).toString()))
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.container_cartoon) as CartoonResultFragment
        // The tests act only after pagView is shown.
        assertTrue(runUntil(5000) { fragment.binding.pagView.visibility == View.VISIBLE })
        return screen to fragment
    }

    @Test
    fun resultIsSavedAsImageAndMp4AndSharedAsVideo() {
        val (screen, fragment) = resultScreen()
        // Granted first so the save can write to the gallery.
        shadowOf(app).grantPermissions(*AppSettings.permissions())
        val resolver = shadowOf(app.contentResolver)
        // Streams are registered for ids 1 to 3 under both tables, so whatever ids the inserts
        // receive after the reset below, their bytes are captured.
        val written = listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            .flatMap { base -> (1..3).map { Uri.withAppendedPath(base, "$it") } }
            .associateWith { ByteArrayOutputStream().also { out -> resolver.registerOutputStream(it, out) } }
        resolver.setNextDatabaseIdForInserts(0)
        tap(fragment.binding.ivSave)
        assertTrue(runUntil(20_000) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.downloadSuccessful) })
        // The set of inserted MIME types must be exactly JPEG and MP4.
        val types = resolver.insertStatements.map { it.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE) }
        assertEquals(setOf("image/jpeg", "video/mp4"), types.toSet())
        // Exactly one image stream received bytes.
        val image = written.filterKeys { "images" in it.toString() }.values.single { it.size() > 0 }.toByteArray()
        // Every JPEG starts with the bytes 0xFF 0xD8.
        assertEquals(0xFF.toByte(), image[0]); assertEquals(0xD8.toByte(), image[1])
        // The MP4 holds every frame of the 2 s template at 30 fps.
        assertEquals(60 * FRAME, written.filterKeys { "video" in it.toString() }.values.single { it.size() > 0 }.size())
        // The gallery's dates are in seconds.
        val added = resolver.insertStatements.single { it.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE) == "video/mp4" }
            .contentValues.getAsLong(MediaStore.MediaColumns.DATE_ADDED)
        // DATE_ADDED must be within a minute of now in seconds; a millisecond value would be about
        // 1000 times too large.
        assertTrue(kotlin.math.abs(added - System.currentTimeMillis() / 1000) < 60)

        tap(fragment.binding.ivShare)
        // The chooser intent has no component, so only its action is matched.
        val chooser = nextStarted(null, Intent.ACTION_CHOOSER)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/*", send.type)
        val video = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared file is the same video: 60 × 64 = 3840 bytes, because the copying encoder
        // outputs each 64-byte input as it is.
        assertEquals(60 * FRAME, File(app.cacheDir, video.lastPathSegment!!).length().toInt())

        // Back leaves for Main's cartoon tab.
        screen.onBackPressedDispatcher.onBackPressed()
        // Page index 2 is the cartoon tab that cartoonTab selects.
        assertEquals(2, nextStarted(MainActivity::class.java).getIntExtra("EXTRA_PAGE_INDEX", -1))
    }

    @Test
    fun anotherStyleRegeneratesForAVip() {
        // Gold VIP, so picking another style starts a new task instead of the paywall.
        runBlocking { PrivilegeUtil.addGoldVipTime(3_600_000) }
        val (screen, fragment) = resultScreen()
        // Five styles, with more than one row attached, so the Comic Hero row can be found.
        assertTrue(runUntil { fragment.binding.rv.adapter!!.itemCount == 5 && fragment.binding.rv.childCount > 1 })
        tap(item(fragment.binding.rv, "Comic Hero"))
        assertTrue(runUntil(3000) { fragment.childFragmentManager.findFragmentByTag("ResultGenerateDialogFragment") != null })
        val vm = ViewModelProvider(screen)[CartoonViewModel::class.java]
        // Waits for both the new result and currentCategory switching to Comic Hero's 10002.
        assertTrue(runUntil(30_000) { vm.cartoonResult.value != null && CarAlbumFragment.currentCategory?.module_name == "10002" })
        assertTrue(posterized(vm.cartoonResult.value!!.first!!))
        assertEquals("Comic Hero", fragment.binding.tvTitle.text.toString())
        assertTrue(runUntil(3000) { fragment.childFragmentManager.findFragmentByTag("ResultGenerateDialogFragment") == null })
        // A task that the server fails (a picture with no face) ends with no result.
        val faceless = Uri.fromFile(TestHost.png(app.cacheDir, "wall.png", 0xE0B090)).toString()
        // wall.png's ground is the oval's own colour 0xE0B090, so the picture is one flat tone
        // with no face.
        vm.faceChangingCartoon(faceless, "10002", "Wall")
        // A failed task still posts a value: a null image paired with the title that was passed
        // in.
        assertTrue(runUntil(30_000) { vm.cartoonResult.value == null to "Wall" })
    }

    /**
     * A device's surface-input H.264 encoder, which the host lacks: each frame drawn on its input
     * surface goes in as one input buffer (the frame scaled to 4x4), and end of stream as an empty one.
     */
    @Implements(MediaCodec::class)
    class SurfaceEncoder : ShadowMediaCodec() {
        /**
         * The MediaCodec this shadow belongs to; buffers are queued into it.
         */
        @field:RealObject private lateinit var codec: MediaCodec
        /**
         * Frames queued so far. Frame n is stamped n × 33,333 µs, so frame 3 is at 99,999 µs,
         * about 30 fps.
         */
        private var frames = 0L

        @Implementation
        protected fun createInputSurface(): Surface {
            // One 360×640 bitmap serves as the canvas for every frame on this surface, and it
            // keeps its pixels between frames.
            val frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
            return object : Surface(SurfaceTexture(false)) {
                override fun lockHardwareCanvas() = Canvas(frame)
                override fun unlockCanvasAndPost(canvas: Canvas) {
                    // 4×4 ARGB_8888 pixels take 4 × 4 × 4 = 64 bytes, exactly FRAME.
                    val sample = ByteBuffer.allocate(FRAME)
                    Bitmap.createScaledBitmap(frame, 4, 4, false).copyPixelsToBuffer(sample)
                    // Flags 0 mark an ordinary frame.
                    queue(sample.array(), 0)
                }
            }
        }

        @Implementation
        protected fun signalEndOfInputStream() = queue(ByteArray(0), MediaCodec.BUFFER_FLAG_END_OF_STREAM)

        private fun queue(data: ByteArray, flags: Int) {
            // A timeout of -1 waits with no limit for a free input buffer.
            val index = codec.dequeueInputBuffer(-1)
            codec.getInputBuffer(index)!!.put(data)
            codec.queueInputBuffer(index, 0, data.size, frames++ * 33_333, flags)
        }
    }

    companion object {
        /**
         * Bytes in one frame sample: 4×4 pixels at 4 bytes each.
         */
        const val FRAME = 64
    }
}
