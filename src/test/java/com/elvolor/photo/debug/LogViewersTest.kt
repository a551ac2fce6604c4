/*
 * Checks both of the debug panel's log viewers. The panel logs a known line under the
 * DebugActivity tag when it opens. Each viewer is opened from its button's intent and found as two
 * RecyclerViews in view-tree order: tags first, then lines. Picking the tag's row must list the
 * line. The manager viewer takes the tag's index from LogDebugManager, while the disk viewer takes
 * it from its ViewModel's tagFlow and adds a date and priority before each line.
 */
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
import com.elvolor.photo.TestHost.tap
import com.elvolor.photo.debug.log.LogDebugActivity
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
    /**
     * Lazy depth-first walk of the view tree, each view before its children.
     */
    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) } ?: emptySequence())

    /**
     * Tree order is what lets callers treat the first list as tags and the second as lines.
     */
    private fun lists(a: Activity) = views(a.window.decorView).filterIsInstance<RecyclerView>().toList()

    /**
     * Only rows attached right now, each one a TextView; rows scrolled out of view are missed.
     */
    private fun texts(list: RecyclerView) = list.children.map { (it as TextView).text.toString() }.toList()

    /** Scrolls a tag list to a row and taps it. */
    private fun pick(tags: RecyclerView, row: Int) {
        tags.scrollToPosition(row)
        // A condition that never holds just runs the looper and background threads for 300 ms, so
        // the scrolled-to row gets laid out.
        TestHost.idleUntil(300) { false }
        // The !! fails if the row still has no view holder after that time.
        tags.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        TestHost.idleUntil(300) { false }
    }

    private fun open(from: Activity, button: View): Activity {
        tap(button)
        // The panel starts the viewers itself, so the intent is read from the panel's shadow.
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    @Test
    fun bothViewersListLoggedLines() {
        Logging.enable()
        val app = TestHost.start()
        val panel = Robolectric.buildActivity(DebugActivity::class.java, Intent(app, DebugActivity::class.java)).setup().get()
        // The trailing space is part of the logged text, and the checks below match the whole
        // line.
        val line = "兑换码vip剩余时间 :0 "
        assertTrue(TestHost.idleUntil { line in LogDebugManager.getLogsForTag("DebugActivity") })

        // "Log 2": LogDebugManager's tags; a tag's lines show when it is picked.
        val viewer2 = open(panel, panel.binding.log2)
        assertTrue(viewer2 is LogDebugActivity)
        // Destructuring takes the first two lists in tree order.
        val (tags, logs) = lists(viewer2)
        // The row is the tag's position in the manager's list, which is the order this viewer
        // shows.
        pick(tags, LogDebugManager.getTags().indexOf("DebugActivity"))
        assertTrue(line in texts(logs))

        // "Log": the disk log's tags (first "ALL TAG"), and a tag's lines as "date priority/tag: message".
        val viewer1 = open(panel, panel.binding.log)
        assertTrue(viewer1 is LogActivity)
        // tagFlow's value is the tag list the disk viewer shows, so the indexOf below is the row
        // to pick.
        val diskTags = ViewModelProvider(viewer1 as LogActivity)[LogViewModel::class.java].tagFlow
        assertTrue(TestHost.idleUntil { "DebugActivity" in diskTags.value })
        assertEquals("ALL TAG", (lists(viewer1)[0].getChildAt(0) as TextView).text)
        pick(lists(viewer1)[0], diskTags.value.indexOf("DebugActivity"))
        // Lines load after the pick, so the test waits for a row ending in priority, tag and
        // message.
        assertTrue(TestHost.idleUntil { texts(lists(viewer1)[1]).any { it.endsWith("DEBUG/DebugActivity: $line") } })
    }
}
