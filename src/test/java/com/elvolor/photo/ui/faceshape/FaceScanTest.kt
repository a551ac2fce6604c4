package com.elvolor.photo.ui.faceshape

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.data.remote.mode.response.RespChat
import com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeActivityVM
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.main.ui.faceshape.CameraComposeFragment
import com.elvolor.photo.ui.main.ui.faceshape.ProcessingComposeFragment
import com.elvolor.photo.ui.main.ui.faceshape.replaceFragment
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.utils.MediaSaveUtils
import com.google.gson.Gson
import java.awt.Color
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Issue 7: the face-shape scan from Main's tab 0 and from the long tutorial (jobs 6, 11, 12). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceScanTest {
    private val app = faceHost()

    @After
    fun tearDown() = closeScreens()

    private fun mainOnTab0() = mainOnTab0(app)

    private fun vm(activity: androidx.activity.ComponentActivity) = ViewModelProvider(activity)[FaceShapeActivityVM::class.java]

    private fun storedFeature() = Gson().fromJson(MediaSaveUtils.command1File.readText(), RespChat.UserFeature::class.java)

    /** Jobs 11 and 12: tab 0 → camera → album photo with a face → analysis → the result screen. */
    @Test
    fun facePhotoFromTheAlbumBecomesTheStoredFeature() {
        // Level 0, first use today: camera, album pick, analysis, an interstitial, then back to tab 0 with the result.
        val main = scanOnTab0(app)
        val feature = vm(main).userFeatureState.value
        assertNotNull(feature)
        assertTrue(feature!!.faceShape.isNotEmpty() && feature.gender in listOf("male", "female"))
        assertEquals(feature, storedFeature())
        assertTrue(texts(main.window.decorView).contains(main.getString(R.string.get_your_results)))
    }

    /** The no-face path: a one-colour capture is refused, the cache is dropped and the camera comes back. */
    @Test
    fun blankCaptureIsRefusedAsNoFace() {
        val main = mainOnTab0()
        // What the camera's capture path writes before it opens the processing page.
        ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { color = Color(0x808080); fillRect(0, 0, 64, 64); dispose() }
        }, "png", MediaSaveUtils.captureCacheFile)
        main.supportFragmentManager.replaceFragment(R.id.fragment, ProcessingComposeFragment())

        assertTrue(runUntil(10_000) { main.supportFragmentManager.findFragmentById(R.id.fragment) is CameraComposeFragment })
        // "No face found" (long), then the page's own "upload a new photo?" in the same reused toast.
        assertEquals(main.getString(R.string.reupload_photo), ShadowToast.getTextOfLatestToast())
        assertFalse(MediaSaveUtils.captureCacheFile.exists())
        assertNull(vm(main).userFeatureState.value)
        assertFalse(MediaSaveUtils.command1File.exists())
    }

    /** Job 6: the long tutorial's B1 → camera → B3/B4 → processing, then the paywall (scene 10) and Main. */
    @Test
    fun longTutorialAnalysesThePhotoAndGoesToMain() {
        val tutorial = open(Robolectric.buildActivity(LongTutorialActivity::class.java))
        val root = tutorial.window.decorView
        runUntil(1000) { false }
        assertTrue(click(root, tutorial.getString(R.string.ok)))
        runUntil(1000) { false }
        pickFromAlbum(tutorial, TestHost.png(app.cacheDir))
        assertTrue(runUntil(10_000) { click(root, tutorial.getString(R.string.get_face_report)) })

        // A first analysis at level 0 opens the paywall; closing it unpaid goes on through an ad to Main.
        val paywall = startedForResult(tutorial, 60_000) { it.component?.className == PurchaseActivity::class.java.name }
        assertEquals("10", paywall.getStringExtra("purchase_scene_key"))
        shadowOf(tutorial).receiveResult(paywall, Activity.RESULT_CANCELED, null)

        assertTrue(runUntil(20_000) { tutorial.isFinishing })
        assertEquals(MainActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component?.className)
        assertEquals(vm(tutorial).userFeatureState.value, storedFeature())
    }
}
