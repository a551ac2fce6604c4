/*
 * Shows strings, one padded TextView per row, from a private copy that setLogs replaces wholesale
 * before a full refresh.
 */
package app.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LogAdapter : RecyclerView.Adapter<LogAdapter.LogViewHolder>() {
    private val logs = mutableListOf<String>()

    /**
     * addAll copies the elements, so later edits to logList stay hidden until setLogs runs again.
     */
    fun setLogs(logList: List<String>) {
        logs.clear()
        logs.addAll(logList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val textView = TextView(parent.context).apply {
            setPadding(10, 10, 10, 10)
        }
        return LogViewHolder(textView)
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        holder.textView.text = logs[position]
    }

    override fun getItemCount(): Int = logs.size

    inner class LogViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
