package com.elvolor.photo.ui.faceshape

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.data.remote.mode.response.RespChat
import com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeActivityVM
import com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeResultVM
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.main.ui.faceshape.CameraComposeFragment
import com.elvolor.photo.ui.main.ui.faceshape.FacesShapeComposeFragment
import com.elvolor.photo.ui.main.ui.faceshape.component.SceneSelectorDialog
import com.elvolor.photo.ui.main.ui.faceshape.component.SexSelectionDialog
import com.elvolor.photo.ui.main.ui.faceshape.component.TemperatureDialogFragment
import com.elvolor.photo.ui.main.ui.faceshape.component.TodayRecommendationDialog
import com.elvolor.photo.ui.main.ui.faceshape.component.UpPhotoConfirmDialog
import com.elvolor.photo.ui.main.ui.faceshape.component.UploadChoiceDialog
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.utils.MediaSaveUtils
import com.elvolor.photo.utils.SpUtil
import com.google.gson.Gson
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer

/** Issue 8: the face-shape results on tab 0 after a scan (jobs 13-19). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceResultsTest {
    private val app = faceHost()

    @After
    fun tearDown() = closeScreens()

    private fun vm(main: MainActivity) = ViewModelProvider(main)[FaceShapeActivityVM::class.java]

    private fun faceTab(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<FacesShapeComposeFragment>().single()

    /** The dialog of type [T] once it is up in the manager [fm] gives. */
    private inline fun <reified T : Fragment> shown(ms: Long = 10_000, crossinline fm: () -> FragmentManager): T {
        var found: T? = null
        runUntil(ms) { found = fm().fragments.filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }; found != null }
        return found ?: throw AssertionError("${T::class.simpleName} not shown")
    }

    /** A tap on a dialog's view, later than the app's 300 ms double-click guard. */
    private fun tap(f: Fragment, id: Int) {
        assertTrue(TestHost.tap(f.requireView().findViewById<View>(id)!!))
        runUntil(400) { false }
    }

    /** Today's recommendation asked for as the questionnaire's confirm does, with its hair and outfit picked. */
    private fun recommended(main: MainActivity): FaceShapeActivityVM = vm(main).also { vm ->
        vm.viewModelScope.launch { vm.faceShapeCommand2("WorkCommuting", "coolTone", "formal", {}, {}) }
        assertTrue(runUntil(20_000) {
            vm.processStateFlow.value == 1 && MediaSaveUtils.hairFile.exists() && MediaSaveUtils.outfitFile.exists()
        })
        runUntil(1000) { false }
    }

    /** Job 13: unlock → the three questionnaire steps → the chat stand-in's recommendation, kept for the day. */
    @Test
    fun questionnaireGivesTheDaysRecommendation() {
        val main = scanOnTab0(app)
        val vm = vm(main)
        assertTrue(click(main.window.decorView, main.getString(R.string.get_your_results)))
        val selector = shown<SceneSelectorDialog> { faceTab(main).childFragmentManager }
        repeat(3) { tap(selector, R.id.tv_next) }

        assertTrue(runUntil(20_000) { vm.processStateFlow.value == 1 })
        // The dialog's picks (preset from the analysis' style and skin colour), each in its own field of the chat request.
        val f = vm.userFeatureState.value!!
        val sent = BackendServer.requests["/api/v2/chat"]!!["messages"].asJsonArray.last().asJsonObject["content"].asString
        assertTrue("\"preferredColorTone\":\"${f.skinColor}\",\"preferredStyle\":\"${f.suitableStyle}\"" in sent)
        val rec = vm.userRecommendationState.value!!
        val hairLabels = if (vm.userFeatureState.value!!.gender == "male") listOf("Undercut_Black", "CrewCut_Brown")
        else listOf("BigWaves_Long_SideBangs_Brown", "Straight_MediumLength_FullBangs_Black")
        assertTrue(rec.hairstyle.hairstyleLabel in hairLabels)
        assertTrue(runUntil(2000) { rec.outfit.recommendationReason in texts(main.window.decorView) })

        // Kept for the day: a new start reads it back; a day later it is dropped.
        assertEquals(rec, FaceShapeActivityVM().userRecommendationState.value)
        SpUtil.putLong2("FACE_SHAPE_RESULT_CMD2_TIME_MILL", System.currentTimeMillis() - 86_400_000)
        val nextDay = FaceShapeActivityVM()
        assertNull(nextDay.userRecommendationState.value)
        assertEquals(0, nextDay.processStateFlow.value)
        assertFalse(MediaSaveUtils.command2File.exists())
    }

    /** Job 14: level 0 unlocks twice a day (each time the questionnaire), the third time opens the paywall (scene 12). */
    @Test
    fun unlockLetsTwoUsesADayThenOpensThePaywall() {
        val main = scanOnTab0(app)
        val unlock = main.getString(R.string.get_your_results)
        repeat(2) {
            assertTrue(click(main.window.decorView, unlock))
            tap(shown<SceneSelectorDialog> { faceTab(main).childFragmentManager }, R.id.iv_back)
        }
        assertTrue(click(main.window.decorView, unlock))
        val paywall = startedForResult(main, 5000) { it.component?.className == PurchaseActivity::class.java.name }
        assertEquals("12", paywall.getStringExtra("purchase_scene_key"))
        assertEquals("6", paywall.getStringExtra("purchase_style_key"))
        // Closed unpaid: an ad, then the questionnaire all the same.
        shadowOf(main).receiveResult(paywall, Activity.RESULT_CANCELED, null)
        shown<SceneSelectorDialog> { faceTab(main).childFragmentManager }
    }

    /** Job 15: hair and outfit of the analysis' gender for the season; "cold" re-picks the outfit for fall/winter. */
    @Test
    fun hairAndOutfitFollowGenderAndSeason() {
        val main = scanOnTab0(app)
        val vm = recommended(main)
        val rec = vm.userRecommendationState.value!!
        val g = if (vm.userFeatureState.value!!.gender == "male") "m" else "f"
        assertEquals("hair_${rec.hairstyle.hairstyleLabel}", vm.hairOutfitState.value!!.moduleName)
        assertTrue(vm.outfitState.value!!.moduleName!!.startsWith("dress_${g}_SpringSummer_${rec.outfit.outfitLabel}_"))

        assertTrue(click(main.window.decorView, main.getString(R.string.select_today_tone)))
        tap(shown<TemperatureDialogFragment> { faceTab(main).childFragmentManager }, R.id.rl_cold)
        assertTrue(runUntil(10_000) {
            vm.outfitState.value?.moduleName.orEmpty().startsWith("dress_${g}_FallWinter_${rec.outfit.outfitLabel}_")
        })
        assertEquals("FallWinter", SpUtil.getStringWithDefault("FACE_SHAPE_RESULT_SEASON", ""))
        assertEquals("hair_${rec.hairstyle.hairstyleLabel}", vm.hairOutfitState.value!!.moduleName)

        // The other gender's recommendation brings picks from its own branch.
        vm.updateGender(if (g == "m") "female" else "male")
        val other = recommended(main).userRecommendationState.value!!
        assertEquals("hair_${other.hairstyle.hairstyleLabel}", vm.hairOutfitState.value!!.moduleName)
        assertTrue(vm.outfitState.value!!.moduleName!!.startsWith("dress_${if (g == "m") "f" else "m"}_FallWinter_${other.outfit.outfitLabel}_"))
    }

    /** Job 16: "try on" (level 0: paywall scene 11, an ad) → the cross-dress task's result; "download" → a watermarked album copy. */
    @Test
    fun tryOnShowsTheResultAndDownloadSavesAWatermarkedCopy() {
        val main = scanOnTab0(app)
        val root = main.window.decorView
        val pick = recommended(main).hairOutfitState.value!!
        val hair = pick.moduleName!!
        assertTrue(click(root, main.getString(R.string.startMaking)))
        val paywall = startedForResult(main, 5000) { it.component?.className == PurchaseActivity::class.java.name }
        assertEquals("11", paywall.getStringExtra("purchase_scene_key"))
        shadowOf(main).receiveResult(paywall, Activity.RESULT_CANCELED, null)

        val results = ViewModelProvider(faceTab(main))[FaceShapeResultVM::class.java].cache.value
        assertTrue(runUntil(30_000) { results[hair] != null && main.getString(R.string.download) in texts(root) })
        val result = URL(results[hair]).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The cross-dress task got the pick's picture, which the server serves.
        val styleUrl = BackendServer.requests["/api/public/v1/graphics/task/create"]!!["graphics_param"].asJsonObject["style_url"].asString
        assertEquals(pick.imgUrl, styleUrl)
        assertTrue(URL(styleUrl).readBytes().isNotEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val album = ByteArrayOutputStream()
        // What the test's first album entry receives.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), album)
        assertTrue(click(root, main.getString(R.string.download)))
        assertTrue(runUntil(10_000) { ShadowToast.getTextOfLatestToast() == main.getString(R.string.downloadSuccessful) })

        val entry = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, entry.uri)
        assertEquals("image/jpeg", entry.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        val saved = album.toByteArray().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(result.width to result.height, saved.width to saved.height)
        // The server's picture, with the app's name written into its lower right corner only (the ground there is plain).
        fun diff(x0: Int, y0: Int, x1: Int, y1: Int) = (x0 until x1).maxOf { x ->
            (y0 until y1).maxOf { y ->
                val a = saved.getPixel(x, y); val b = result.getPixel(x, y)
                listOf(16, 8, 0).maxOf { s -> abs((a shr s and 0xFF) - (b shr s and 0xFF)) }
            }
        }
        val (w, h) = saved.width to saved.height
        assertTrue(diff(0, 0, w / 2, h / 8) < 12 && diff(0, h * 7 / 8, w / 2, h) < 12)
        assertTrue(diff(w / 2, h * 7 / 8, w, h) > 40)
    }

    /** Job 17: the gender dialog flips the gender, drops the recommendation, hair and outfit, and stores the feature again. */
    @Test
    fun genderChangeClearsAndStoresTheFeatureAgain() {
        val main = scanOnTab0(app)
        val vm = recommended(main)
        val before = vm.userFeatureState.value!!
        val flipped = if (before.gender == "male") "female" else "male"
        assertTrue(click(main.window.decorView, main.getString(R.string.gender)))
        tap(shown<SexSelectionDialog> { faceTab(main).childFragmentManager }, R.id.tvConfirm)

        assertEquals(before.copy(gender = flipped), vm.userFeatureState.value)
        assertEquals(0, vm.processStateFlow.value)
        assertNull(vm.userRecommendationState.value ?: vm.hairOutfitState.value ?: vm.outfitState.value)
        assertFalse(MediaSaveUtils.command2File.exists() || MediaSaveUtils.hairFile.exists() || MediaSaveUtils.outfitFile.exists())
        assertTrue(runUntil(2000) {
            MediaSaveUtils.command1File.exists() &&
                Gson().fromJson(MediaSaveUtils.command1File.readText(), RespChat.UserFeature::class.java) == vm.userFeatureState.value
        })
        assertTrue(main.getString(R.string.get_your_results) in texts(main.window.decorView))
    }

    /** Job 18: the AI assistant's "scene" opens the questionnaire; its "photo", once confirmed, the camera, for another person. */
    @Test
    fun assistantAndReuploadDialogsLeadWhereTheySay() {
        // Analysed, then opened again, so that this activity's camera makes its only permission request
        // (the scan's is left open, and a second one in one activity is answered at once, empty).
        scanOnTab0(app)
        closeScreens()
        val main = mainOnTab0(app)
        val tab = faceTab(main)
        // The assistant is the result screen's one unlabelled tappable (an animation).
        fun assistant(): UploadChoiceDialog {
            val node = nodes(main.window.decorView).first {
                it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty()
            }
            node.config[SemanticsActions.OnClick].action!!.invoke()
            return shown { main.supportFragmentManager }
        }
        tap(assistant(), R.id.up_scene)
        shown<SceneSelectorDialog> { tab.childFragmentManager }.dismiss()

        tap(assistant(), R.id.up_photo)
        tap(shown<UpPhotoConfirmDialog> { tab.childFragmentManager }, R.id.tvConfirm)
        assertTrue(runUntil(3000) { main.supportFragmentManager.findFragmentById(R.id.fragment) is CameraComposeFragment })
        assertTrue(main.getString(R.string.album) in texts(main.window.decorView))

        // Another person (orange ground, the face to the left): the result's card shows their picture, not the first one's (blue).
        // The colours' channel sums divide by 3, so the stand-in's colour statistics come out the same for a mirrored photo.
        fun person(name: String, left: Int) = File(app.cacheDir, name).also { file ->
            ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB).apply {
                createGraphics().apply { color = Color(0xC06030); fillRect(0, 0, 64, 64); color = Color(0xE0B092); fillRect(left, 12, 32, 40); dispose() }
            }, "png", file)
        }
        pickFromAlbum(main, person("other.png", 4))
        assertTrue(runUntil(60_000) { main.supportFragmentManager.findFragmentById(R.id.fragment) == null })
        runUntil(2000) { false }
        // The colours down the card's 96 dp picture, [x] dp from the screen's start.
        fun line(screen: MainActivity, x: Int): List<Int> {
            val root = screen.window.decorView
            val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            val chips = nodes(root).first { screen.getString(R.string.change_photo) in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            val d = screen.resources.displayMetrics.density
            return (chips.boundsInWindow.bottom.toInt() until (chips.boundsInWindow.bottom + 160 * d).toInt()).map { shot.getPixel((x * d).toInt(), it) and 0xFFFFFF }
        }
        assertTrue(0xC06030 in line(main, 64) && 0x3060C0 !in line(main, 64) && 0xE0B092 in line(main, 31))

        // The same person mirrored, from "Change photo": the same feature, and the card shows the new photo at once.
        val feature = vm(main).userFeatureState.value
        // On a new day: level 0 gets two analyses a day before the paywall.
        SpUtil.putString2("KEY_FACE_SHAPE_PROCESSING_DATE", "")
        closeScreens()
        val again = mainOnTab0(app)
        assertTrue(click(again.window.decorView, again.getString(R.string.change_photo)))
        tap(shown<UpPhotoConfirmDialog> { faceTab(again).childFragmentManager }, R.id.tvConfirm)
        assertTrue(runUntil(3000) { again.supportFragmentManager.findFragmentById(R.id.fragment) is CameraComposeFragment })
        pickFromAlbum(again, person("mirrored.png", 28))
        assertTrue(runUntil(60_000) { again.supportFragmentManager.findFragmentById(R.id.fragment) == null })
        runUntil(2000) { false }
        assertEquals(feature, vm(again).userFeatureState.value)
        assertTrue(0xC06030 in line(again, 31) && 0xE0B092 !in line(again, 31))
    }

    /** Job 19: the day after the analysis tab 0 shows today's reminder, once. */
    @Test
    fun reminderShowsOnceADay() {
        fun reminder(main: MainActivity) = faceTab(main).childFragmentManager.findFragmentByTag("TodayRecommendationDialog")
        val analysed = scanOnTab0(app)
        runUntil(1500) { false }
        assertNull(reminder(analysed))
        closeScreens()

        SpUtil.putLong2("upload_analysis_date", System.currentTimeMillis() - 86_400_000)
        val nextDay = mainOnTab0(app)
        assertTrue(runUntil(3000) { reminder(nextDay) is TodayRecommendationDialog })
        closeScreens()
        val again = mainOnTab0(app)
        runUntil(2000) { false }
        assertNull(reminder(again))
    }
}
