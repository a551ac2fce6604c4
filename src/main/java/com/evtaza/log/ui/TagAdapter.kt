/*
 * Shows tags as a selectable list and reports taps to the callback. Only the tapped row's view is
 * marked selected, and each setTags call resets the selection to the first row.
 */
package com.evtaza.log.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvolor.photo.R

internal class TagAdapter(private val callback: (String) -> Unit) : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    private var tags: List<String> = emptyList()

    /**
     * Position of the highlighted tag; it is 0 after setTags.
     */
    private var selectedIndex: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_tags, parent, false)
        return TagViewHolder(view)
    }

    fun setTags(data: List<String>) {
        this.tags = data
        selectedIndex = 0
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        bindTag(holder, position)
    }

    private fun bindTag(holder: TagViewHolder, index: Int) {
        val tag = tags[index]
        // Set on every bind, since recycled views may still carry another row's selection.
        holder.tagView.isSelected = selectedIndex == index
        holder.tagView.text = tag
        holder.tagView.setOnClickListener {
            onTagClick(index, tag)
        }
    }

    private fun onTagClick(index: Int, tag: String) {
        this.selectedIndex = index
        callback.invoke(tag)
        // A full refresh redraws both the old and the new selected rows. The callback runs before
        // it.
        notifyDataSetChanged()
    }

    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagView: TextView = itemView.findViewById(R.id.tv_tag)
    }
}
