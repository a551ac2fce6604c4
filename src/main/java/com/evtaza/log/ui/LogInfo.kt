/*
 * One parsed log entry: timestamp, its text form, priority, tag and message.
 */
package com.evtaza.log.ui

data class LogInfo(val date: Long, val dateString: String, val priority: String, val tag: String, val message: String)
