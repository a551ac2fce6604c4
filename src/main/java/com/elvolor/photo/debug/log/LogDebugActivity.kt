/*
 * A debug screen built entirely in code that lists log tags in the left third and the selected
 * tag's log lines in the right two thirds. All data comes from LogDebugManager. onCreate selects
 * the first tag, and onTagSelected switches tags. A listener registered in onCreate and removed in
 * onDestroy reloads tags and logs on the UI thread whenever the manager calls it. The clear button
 * only calls LogDebugManager.reset and does not touch either list itself.
 */
package com.elvolor.photo.debug.log

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.LogAdapter
import app.ui.TagAdapter

import com.elvolor.photo.utils.LogDebugManager

class LogDebugActivity : AppCompatActivity() {

    private val tagAdapter = TagAdapter { tag ->
        onTagSelected(tag)
    }

    private val logAdapter = LogAdapter()

    private var currentTag: String? = null

    private lateinit var tagRecyclerView: RecyclerView
    private lateinit var logRecyclerView: RecyclerView


    private fun onClearClick(view: View?) {
        LogDebugManager.reset()
    }


    /**
     * Held in a field so that removeListener in onDestroy receives the same lambda instance that
     * addListener got; a freshly written lambda would be a different object.
     */
    private val refreshCallback = { refreshLogs() }

    private fun refreshLogs() {
        // runOnUiThread runs loadLogs at once when already on the main thread and posts it
        // otherwise, so the adapters are updated on the UI thread whichever thread fires the
        // callback.
        runOnUiThread { loadLogs() }
    }

    private fun loadLogs() {
        val tags = LogDebugManager.getTags()
        tagAdapter.setTags(tags, currentTag)
        // With no tag selected, the log pane is left unchanged; tags that appear later show up in
        // the list but are not selected automatically.
        currentTag?.let { tag ->
            logAdapter.setLogs(
                LogDebugManager.getLogsForTag(tag).map { it.toString() }
            )
        }
    }


    /** 点击 Tag 事件 */
    private fun onTagSelected(tag: String) {
        // Remembered so that later refreshes from the manager reload this tag's logs rather than
        // the first tag's.
        currentTag = tag
        logAdapter.setLogs(LogDebugManager.getLogsForTag(tag).map { it.toString() })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * 创建 RecyclerView
         */
        tagRecyclerView = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@LogDebugActivity)
            adapter = tagAdapter
        }

        logRecyclerView = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@LogDebugActivity)
            adapter = logAdapter
        }


        logRecyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )

        tagRecyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )

        val clearLogButton: Button = Button(this).apply {
            text = "清除日志"
            setOnClickListener { onClearClick(it) }
        }

        val leftPanel = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(
                clearLogButton,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // A height of 0 with weight 1 lets the tag list take all the height left below the
            // button.
            addView(
                tagRecyclerView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1f
                )
            )
        }

        /**
         * ================= 外层根布局：左右布局 =================
         * LinearLayout 横向，顶部留30dp
         */
        val rootLayout = LinearLayout(this).apply {
            // 顶部内边距 30dp → dp 转 px
            val topPadding = (30 * resources.displayMetrics.density).toInt()
            // For example, density 2.75 gives 30 * 2.75 = 82.5, which toInt truncates to 82 px of
            // top padding.
            setPadding(0, topPadding, 0, 0)

            orientation = LinearLayout.HORIZONTAL
            // Zero widths with weights 1 and 2 split the row into one third for tags and two
            // thirds for logs.
            addView(
                leftPanel,
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            )
            addView(
                logRecyclerView,
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2f)
            )
        }

        /**
         * 设置给 Activity
         */
        setContentView(rootLayout)

        // From here until onDestroy, every call the manager makes to this listener reloads the
        // whole screen.
        LogDebugManager.addListener(refreshCallback)

        // 初始化数据
        val tags = LogDebugManager.getTags()
        // An empty tag list leaves currentTag null, so the log pane starts empty.
        currentTag = tags.firstOrNull()
        tagAdapter.setTags(tags, currentTag)
        currentTag?.let {
            logAdapter.setLogs(LogDebugManager.getLogsForTag(it).map { it.toString() })
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        LogDebugManager.removeListener(refreshCallback)
    }
}
