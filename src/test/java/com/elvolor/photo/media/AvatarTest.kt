package com.elvolor.photo.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.elvolor.photo.App
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.data.local.db.AppDatabase
import com.elvolor.photo.ui.avatar.fragmet.UserDialogFragment
import com.elvolor.photo.ui.camera.ui.CameraActivity
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.process.ProcessGenderActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AvatarTest {
    private fun click(v: View) { Thread.sleep(310); v.performClick() }

    @Test
    fun albumPickBecomesTheCurrentAvatar() {
        ShadowLog.stream = System.out
        val app = TestHost.start()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        TestHost.idleUntil(1000) { false }
        click(main.findViewById(R.id.ivUserAvatar))
        TestHost.idleUntil(3000) { main.supportFragmentManager.findFragmentByTag("UserSelectDialogFragment")?.view != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("UserSelectDialogFragment") as UserDialogFragment
        click(dialog.requireView().findViewById(R.id.conPhotoNull))
        val cameraIntent = shadowOf(app).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, cameraIntent.component!!.className)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, cameraIntent).setup().get()
        TestHost.idleUntil(1000) { false }
        click(camera.findViewById(R.id.iv_album))
        val pick = shadowOf(camera).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picture = TestHost.png(app.cacheDir, "picked.png")
        val uri = FileProvider.getUriForFile(app, "com.elvolor.photo.fileprovider", picture)
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        val processIntent = shadowOf(app).nextStartedActivity
        assertEquals(ProcessGenderActivity::class.java.name, processIntent.component!!.className)
        val process = Robolectric.buildActivity(ProcessGenderActivity::class.java, processIntent).setup().get()
        assertTrue(TestHost.idleUntil(20_000) { process.isFinishing })
        val photos = AppDatabase.getInstance(app).photoDao().let { it::class.java.methods.map { m -> m.name } }
        println("PHOTODAO $photos")
        val current = (app as App).appViewModel.getCurrentPhoto()
        assertNotNull(current)
        println("CURRENT $current")
    }
}
