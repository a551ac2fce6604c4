package com.elvolor.photo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.elvolor.photo.utils.SpUtil
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of `mvn -B test`):
 *   mvn -B test -Dtest=StartApp            a first-run user
 *   mvn -B test -Dtest=StartApp -Dstart.mode=rewards   a returning non-VIP user (the rewards splash page)
 * Starts the backend stand-in, launches the app from its launcher intent, follows the activities it
 * starts, prints them with their fragments and writes target/start-N-Activity.png of each screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        org.robolectric.shadows.ShadowLog.stream = System.out; Thread { Thread.sleep(90_000); System.out.flush(); Runtime.getRuntime().halt(3) }.apply { isDaemon = true }.start()
        TestHost.start()
        // The tutorial seen before: the splash goes on to its ad and then Main or the rewards page.
        if (System.getProperty("start.mode") == "rewards") SpUtil.putBoolean("KEY_LONG_TUTORIAL", false)
        val fragments = mutableListOf<String>()
        val watch = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                fragments += f.javaClass.simpleName
            }
        }
        TestHost.launch(
            beforeCreate = { (it as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(watch, true) },
            onScreen = { activity ->
                val png = File("target/start-${++screens}-${activity.javaClass.simpleName}.png")
                println("START: ${activity.javaClass.name} fragments=$fragments -> $png")
                fragments.clear()
                shot(activity, png)
            },
        ).last().let { println("START: stopped at ${it.javaClass.simpleName}${if (it.isFinishing) " (finishing)" else ""}") }
    }

    private var screens = 0

    private fun shot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
