package com.elvolor.photo.debug

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elvolor.photo.TestHost
import com.elvolor.photo.debug.log.LogDebugActivity
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.utils.DebouncedClickListener
import com.elvolor.photo.utils.LogDebugManager
import com.evtaza.log.ui.LogActivity
import com.evtaza.log.ui.LogViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 49: the debug panel's two log viewers list the lines the app logged. */
@RunWith(RobolectricTestRunner::class)
class LogViewersTest {
    private fun tap(v: View) {
        DebouncedClickListener.Debouncer.lastClickTime = 0
        v.performClick()
    }

    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) } ?: emptySequence())

    private fun lists(a: Activity) = views(a.window.decorView).filterIsInstance<RecyclerView>().toList()

    private fun texts(list: RecyclerView) = list.children.map { (it as TextView).text.toString() }.toList()

    /** Scrolls a tag list to a row and taps it. */
    private fun pick(tags: RecyclerView, row: Int) {
        tags.scrollToPosition(row)
        TestHost.idleUntil(300) { false }
        tags.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        TestHost.idleUntil(300) { false }
    }

    private fun open(from: Activity, button: View): Activity {
        tap(button)
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    @Test
    fun bothViewersListLoggedLines() {
        val t0 = System.currentTimeMillis()
        Logging.enable()
        println("TIME 58 ${System.currentTimeMillis()-t0}")
        val app = TestHost.start()
        println("TIME 60 ${System.currentTimeMillis()-t0}")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        println("TIME 62 ${System.currentTimeMillis()-t0}")
        DebugActivity.start(main)
        println("TIME 64 ${System.currentTimeMillis()-t0}")
        val panel = Robolectric.buildActivity(DebugActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        println("TIME 66 ${System.currentTimeMillis()-t0}")
        val line = "兑换码vip剩余时间 :0 "
        assertTrue(TestHost.idleUntil { line in LogDebugManager.getLogsForTag("DebugActivity") })
        println("TIME 69 ${System.currentTimeMillis()-t0}")

        // "Log 2": LogDebugManager's tags; a tag's lines show when it is picked.
        val viewer2 = open(panel, panel.binding.log2)
        println("TIME 73 ${System.currentTimeMillis()-t0}")
        assertTrue(viewer2 is LogDebugActivity)
        println("TIME 75 ${System.currentTimeMillis()-t0}")
        val (tags, logs) = lists(viewer2)
        println("TIME 77 ${System.currentTimeMillis()-t0}")
        pick(tags, LogDebugManager.getTags().indexOf("DebugActivity"))
        println("TIME 79 ${System.currentTimeMillis()-t0}")
        assertTrue(line in texts(logs))
        println("TIME 81 ${System.currentTimeMillis()-t0}")

        // "Log": the disk log's tags (first "ALL TAG"), and a tag's lines as "date priority/tag: message".
        val viewer1 = open(panel, panel.binding.log)
        println("TIME 85 ${System.currentTimeMillis()-t0}")
        assertTrue(viewer1 is LogActivity)
        println("TIME 87 ${System.currentTimeMillis()-t0}")
        val diskTags = ViewModelProvider(viewer1 as LogActivity)[LogViewModel::class.java].tagFlow
        assertTrue(TestHost.idleUntil { "DebugActivity" in diskTags.value })
        println("TIME 90 ${System.currentTimeMillis()-t0}")
        assertEquals("ALL TAG", (lists(viewer1)[0].getChildAt(0) as TextView).text)
        println("TIME 92 ${System.currentTimeMillis()-t0}")
        pick(lists(viewer1)[0], diskTags.value.indexOf("DebugActivity"))
        println("TIME 94 ${System.currentTimeMillis()-t0}")
        assertTrue(TestHost.idleUntil { texts(lists(viewer1)[1]).any { it.endsWith("DEBUG/DebugActivity: $line") } })
        println("TIME 96 ${System.currentTimeMillis()-t0}")
    }
}
