/*
 * Lists tag strings as padded TextViews, marks as selected every row equal to selectedTag, and
 * reports clicks to onClick. setTags swaps in both the list and the selection and refreshes all
 * rows; a null selection highlights nothing.
 */
package app.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TagAdapter(private val onClick: (String) -> Unit) :
    RecyclerView.Adapter<TagAdapter.TagViewHolder>() {
    private val tags = mutableListOf<String>()
    private var selectedTag: String? = null

    fun setTags(newTags: List<String>, selected: String?) {
        tags.clear()
        tags.addAll(newTags)
        selectedTag = selected
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val textView = TextView(parent.context).apply {
            setPadding(10, 10, 10, 10)
        }
        return TagViewHolder(textView)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        holder.textView.text = tag
        holder.textView.isSelected = tag == selectedTag
        // The click records the tag and calls back without notifying the adapter, so the highlight
        // moves only when rows are bound again, as after setTags.
        holder.textView.setOnClickListener {
            selectedTag = tag
            onClick(tag)
        }
    }

    override fun getItemCount(): Int = tags.size

    inner class TagViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
