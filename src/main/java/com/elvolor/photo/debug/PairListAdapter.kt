/*
 * Shows a list of pairs in a RecyclerView, with one white 14sp TextView per pair reading
 * "key:value". setItems replaces the whole list and redraws every row, and onBindViewHolder hands
 * each position to bind, which formats it.
 */
package com.elvolor.photo.debug

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlin.Pair

class PairListAdapter :
    RecyclerView.Adapter<PairListAdapter.TextViewHolder>() {

    private var items: List<Pair<*, *>> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<Pair<*, *>>) {
        items = data
        notifyDataSetChanged()
    }

    // ---------- ViewHolder ----------
    class TextViewHolder(val textView: TextView) :
        RecyclerView.ViewHolder(textView)

    // ---------- Adapter 方法 ----------
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TextViewHolder {
        val tv = TextView(parent.context).apply {
            setTextColor(android.graphics.Color.WHITE)
            textSize = 14f
        }
        return TextViewHolder(tv)
    }

    fun bind(holder: TextViewHolder, position: Int) {
        // A null key or value prints as "null" in the template, e.g. Pair("a", null) shows
        // "a:null".
        val (key, value) = items[position]
        holder.textView.text = "$key:$value"
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        bind(holder, position)
    }
}
