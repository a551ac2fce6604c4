/*
 * Parses the lines passed in through j.c into LogInfo entries and a tag list without duplicates,
 * then publishes both as state flows. loadLog narrows the entries to one tag unless the ALL TAG
 * sentinel is chosen.
 */
package com.evtaza.log.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.orhanobut.logger.j
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LogViewModel : ViewModel() {
    private val logs = mutableListOf<LogInfo>()
    /**
     * This is an insertion-ordered set, so each tag appears once, in first-seen order, after ALL
     * TAG.
     */
    private val tags = linkedSetOf<String>()

    val tagFlow = MutableStateFlow<List<String>>(emptyList())
    val logFlow = MutableStateFlow<List<LogInfo>>(emptyList())

    init {
        j.c { lines ->
            logs.clear()
            tags.clear()
            tags.add("ALL TAG")
            lines.forEach {
                // Each stored line is "date,dateString,priority,tag,message"; the message may itself contain commas
                val log = it.split(",", limit = 5).let {
                    LogInfo(
                        it[0].toLong(),
                        it[1],
                        it[2],
                        it[3],
                        it.getOrElse(4) { "" }
                    )
                }
                logs.add(log)
                tags.add(log.tag)
            }
            loadTag()
            loadLog()
        }
    }

    fun loadLog(filterTag: String = "ALL TAG") {
        viewModelScope.launch(Dispatchers.IO) {
            if (filterTag == "ALL TAG") {
                logFlow.emit(logs)
            } else {
                logFlow.emit(logs.filter { it.tag == filterTag })
            }
        }
    }

    fun loadTag() {
        viewModelScope.launch(Dispatchers.IO) {
            tagFlow.emit(tags.toList())
        }
    }

    companion object {

    }
}
