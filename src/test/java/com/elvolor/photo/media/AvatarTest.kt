/*
 * Covers choosing and storing the user's photo. Photos are added through the album flow or
 * straight through Repository.detectFaceGender, then read back from Room's photo table. The app's
 * ViewModel and SpUtil key user_cu_avatar_sq_id hold the current choice. The tests check that
 * refused pictures store nothing, that a fourth photo prunes the oldest unless a result points at
 * it, and that the avatar dialog swaps the photo and the gender. The camera screen's permission
 * prompt is also checked.
 */
package com.elvolor.photo.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elvolor.photo.App
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.db.AppDatabase
import com.elvolor.photo.data.local.db.ResultInfo
import com.elvolor.photo.ui.avatar.fragmet.UserDialogFragment
import com.elvolor.photo.ui.camera.ui.CameraActivity
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.process.ProcessGenderActivity
import com.elvolor.photo.utils.SpUtil
import com.google.android.material.tabs.TabLayout
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.elvolor.photo.TestHost.tap
import settings.AppSettings

/** Jobs 29–31: the avatar dialog, adding a photo (camera screen, album pick, audit, face detection) and pruning. */
@RunWith(RobolectricTestRunner::class)
class AvatarTest {
    /**
     * A property, so each test instance gets its own app; JUnit makes one instance per test.
     */
    private val app = MediaKit.fresh()
    private fun photos() = runBlocking { AppDatabase.getInstance(app).photoDao().getAllPhotos() }
    private fun uri(file: File) = MediaKit.uri(app, file)
    /**
     * Writes a face PNG under that name and runs the repository's detection on its URI. The flow's
     * first value says whether the photo was accepted.
     */
    private fun add(name: String): Boolean = runBlocking { Repository.detectFaceGender(uri(TestHost.png(app.cacheDir, name))).first() }

    private fun openAvatarDialog(main: MainActivity): UserDialogFragment {
        tap(main.findViewById(R.id.ivUserAvatar))
        // The timeout is not checked, so a dialog that never shows makes the cast below fail.
        TestHost.idleUntil(3000) { main.supportFragmentManager.findFragmentByTag("UserSelectDialogFragment")?.view != null }
        return main.supportFragmentManager.findFragmentByTag("UserSelectDialogFragment") as UserDialogFragment
    }

    /**
     * Built, then given one second of looper and background time for its start-up loads.
     */
    private fun main(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
            .also { TestHost.idleUntil(1000) { false } }

    @Test
    fun albumPickIsUploadedCheckedStoredAndBecomesTheAvatar() {
        // Granted before the camera screen opens, so the album tap goes on to start the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = main()
        val dialog = openAvatarDialog(main)
        tap(dialog.requireView().findViewById(R.id.conPhotoNull))
        val cameraIntent = shadowOf(app).nextStartedActivity
        val camera = Robolectric.buildActivity(CameraActivity::class.java, cameraIntent).setup().get()
        tap(camera.findViewById(R.id.iv_album))
        // The album is opened for a result, so the shadow keeps the request and receiveResult
        // below returns the chosen URI.
        val pick = shadowOf(camera).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri(TestHost.png(app.cacheDir, "picked.png"))))
        val processIntent = shadowOf(app).nextStartedActivity
        assertEquals(ProcessGenderActivity::class.java.name, processIntent.component!!.className)
        val process = Robolectric.buildActivity(ProcessGenderActivity::class.java, processIntent).setup().get()
        // The process screen finishes once its work ends; 20 s covers the server round trip.
        assertTrue(TestHost.idleUntil(20_000) { process.isFinishing })

        // single: the one pick stored exactly one row.
        val stored = photos().single()
        // Face detection's attributes are kept with the row; the file lies in the avatar folder.
        assertTrue(stored.gender.isNotEmpty() && stored.age > 0)
        val current = app.appViewModel.getCurrentPhoto()!!
        assertEquals(stored.id, current.photo.id)
        assertTrue(current.photoOrigin.length() > 0)
        // The choice is also saved under this key; the swap test below sets the same key by hand
        // before Main starts.
        assertEquals(stored.id, SpUtil.getLong2("user_cu_avatar_sq_id", -1))
    }

    @Test
    fun blankOrBlockedPictureIsRefused() {
        // A new BufferedImage is all zero, so this picture is plain black with no face.
        val blank = File(app.cacheDir, "blank.png").also {
            val img = java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB)
            javax.imageio.ImageIO.write(img, "png", it)
        }
        // Named .png, but it can't be decoded as an image at all.
        val notAnImage = File(app.cacheDir, "note.png").apply { writeText("not a picture") }
        for (file in listOf(blank, notAnImage)) {
            val process = Robolectric.buildActivity(ProcessGenderActivity::class.java,
                Intent(app, ProcessGenderActivity::class.java).putExtra("intent_imageUri", uri(file).toString())).setup().get()
            assertTrue(TestHost.idleUntil(20_000) { process.isFinishing })
            assertEquals(app.getString(R.string.Upload_Fail), ShadowToast.getTextOfLatestToast())
            // Reset so the next file's check can only see its own toast.
            ShadowToast.reset()
        }
        assertTrue(photos().isEmpty())
    }

    @Test
    fun fourthPhotoPrunesTheOldestUnlessAResultPointsAtIt() {
        assertTrue(add("p0.png"))
        val oldest = photos().single().id
        repeat(3) { assertTrue(add("p${it + 1}.png")) }
        // Four adds leave three rows: with ids 10 to 13, row 10 is pruned and 11, 12 and 13
        // remain.
        assertEquals(listOf(oldest + 1, oldest + 2, oldest + 3), photos().map { it.id })
        // A saved result that points at the (now) oldest photo keeps it.
        runBlocking {
            // avatarId points this result at oldest + 1, which is the oldest row left.
            AppDatabase.getInstance(app).resultInfoDao().insertResultInfo(ResultInfo(folderName = "1720524093785_101", avatarId = oldest + 1))
        }
        assertTrue(add("p4.png"))
        // With the oldest row referenced, the fifth add prunes nothing and four rows remain.
        assertEquals(listOf(oldest + 1, oldest + 2, oldest + 3, oldest + 4), photos().map { it.id })
    }

    @Test
    fun dialogSwapsTheAvatarAndTheGenderPageSwitchesTheCatalogue() {
        assertTrue(add("a.png") && add("b.png"))
        val (a, b) = photos().map { it.id }
        // Set before Main starts, so its start-up load makes b the current photo.
        SpUtil.putLong2("user_cu_avatar_sq_id", b)
        val main = main()
        assertTrue(TestHost.idleUntil(3000) { app.appViewModel.getCurrentPhoto()?.photo?.id == b })
        var dialog = openAvatarDialog(main)
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rvAvatar)
        // Two photos are stored but one row is listed: b is current, and tapping the row then
        // makes a current.
        TestHost.idleUntil(3000) { list.adapter?.itemCount == 1 && list.childCount == 1 }
        tap(list.getChildAt(0))
        tap(dialog.requireView().findViewById(R.id.tv_ok))
        TestHost.idleUntil(1000) { false }
        assertEquals(a, app.appViewModel.getCurrentPhoto()!!.photo.id)

        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // Tab 1's three titles are kept to compare with after the gender changes.
        tabs.getTabAt(1)!!.select()
        val rv = { main.findViewById<RecyclerView>(R.id.rv_home) }
        assertTrue(TestHost.idleUntil { rv()?.adapter?.itemCount == 3 })
        val female = titles(rv())
        dialog = openAvatarDialog(main)
        dialog.requireView().findViewById<TabLayout>(R.id.tab_user_select).getTabAt(1)!!.select()
        TestHost.idleUntil(1000) { false }
        tap(dialog.requireView().findViewById(R.id.con_man))
        tap(dialog.requireView().findViewById(R.id.tv_ok))
        assertFalse(AppSettings.isFemale())
        // Leaving tab 1 and selecting it again reloads it for the new gender, so the titles must
        // differ from the female set.
        tabs.getTabAt(2)!!.select(); TestHost.idleUntil(500) { false }
        tabs.getTabAt(1)!!.select()
        assertTrue(TestHost.idleUntil { titles(rv()).let { it.size == 3 && it != female } })
    }

    /**
     * mapNotNull skips rows that have no tv_title.
     */
    private fun titles(rv: RecyclerView): List<String> =
        (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_title)?.text?.toString() }

    @Test
    fun cameraScreenAsksForTheCameraPermission() {
        // No camera permission is granted in this test, so the screen opens with its prompt and
        // capture off.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent(app, CameraActivity::class.java)).setup().get()
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.con_permission).visibility)
        assertFalse(camera.findViewById<View>(R.id.iv_photograph).isEnabled)
        tap(camera.findViewById(R.id.con_permission))
        TestHost.idleUntil(1000) { false }
        val request = shadowOf(camera).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in request.requestedPermissions)
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Robolectric does not answer a permission request on its own, so the grant and the
        // callback are done by hand.
        camera.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        TestHost.idleUntil(2000) { false }
        assertEquals(View.GONE, camera.findViewById<View>(R.id.con_permission).visibility)
        assertTrue(camera.findViewById<View>(R.id.iv_photograph).isEnabled)
    }
}
