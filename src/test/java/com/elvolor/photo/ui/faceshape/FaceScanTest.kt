package com.elvolor.photo.ui.faceshape

import android.Manifest
import android.content.Intent
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.ui.main.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceScanTest {
    @Test
    fun explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val app = TestHost.start()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("EXTRA_PAGE_INDEX", 0)).setup().get()
        runUntil(2000) { false }
        val root = main.window.decorView
        println("PERM " + main.checkSelfPermission(Manifest.permission.CAMERA))
        println("TEXTS " + texts(root))
        println("CLICK " + click(root, main.getString(R.string.open_camera)))
        runUntil(2000) { false }
        println("FRAG " + main.supportFragmentManager.findFragmentById(R.id.fragment))
        println("TEXTS " + texts(root))
        println("CLICK " + click(root, main.getString(R.string.album)))
        runUntil(1000) { false }
        val pick = shadowOf(main).nextStartedActivityForResult
        println("NEXT " + pick?.intent)
        val png = TestHost.png(app.cacheDir)
        shadowOf(main).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(png)))
        runUntil(3000) { false }
        println("FRAG " + main.supportFragmentManager.findFragmentById(R.id.fragment))
        repeat(8) { runUntil(5000) { false }; println("T " + androidx.lifecycle.ViewModelProvider(main)[com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeActivityVM::class.java].userFeatureState.value + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()+ " files=" + com.elvolor.photo.utils.MediaSaveUtils.captureFile.exists()) }
        println("FRAG " + main.supportFragmentManager.findFragmentById(R.id.fragment))
        val f = main.supportFragmentManager.findFragmentById(R.id.fragment)!!
        println("VIEW attached=" + f.view?.isAttachedToWindow + " shown=" + f.view?.isShown + " w=" + f.view?.width + " state=" + f.lifecycle.currentState)
        val bmp = android.graphics.BitmapFactory.decodeFile(com.elvolor.photo.utils.MediaSaveUtils.captureCacheFile.absolutePath)
        println("BMP " + bmp?.width + " px0=" + bmp?.getPixel(0,0) + " pxc=" + bmp?.getPixel(bmp.width/2, bmp.height/2))
        com.elvolor.photo.utils.FaceDetectHelper.detectFaces(bmp) { ok, faces -> println("DETECT $ok $faces") }
        runUntil(500) { false }
        val vm = androidx.lifecycle.ViewModelProvider(main)[com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeActivityVM::class.java]
        println("FEATURE " + vm.userFeatureState.value + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " cache=" + com.elvolor.photo.utils.MediaSaveUtils.captureCacheFile.exists()+ " c1=" + com.elvolor.photo.utils.MediaSaveUtils.command1File.exists())
        println("TEXTS " + texts(root))
    }
}
