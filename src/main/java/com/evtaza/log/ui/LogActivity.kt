package com.evtaza.log.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.LogAdapter
import kotlinx.coroutines.launch

/**
 * The disk log viewer that j.e() opens: the tags on top (first "ALL TAG"), the lines of the
 * selected tag below.
 */
class LogActivity : AppCompatActivity() {

    private val viewModel: LogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tagAdapter = TagAdapter { viewModel.loadLog(it) }
        val logAdapter = LogAdapter()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = tagAdapter
            })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = logAdapter
            })
        })
        lifecycleScope.launch { viewModel.tagFlow.collect { tagAdapter.setTags(it) } }
        lifecycleScope.launch {
            viewModel.logFlow.collect { logs ->
                logAdapter.setLogs(logs.map { "${it.dateString} ${it.priority}/${it.tag}: ${it.message}" })
            }
        }
    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, LogActivity::class.java))
        }
    }
}
