/*
 * Shows SceneItem rows in a RecyclerView and outlines one selected row with a border. Lists are
 * diffed by item id and by equality. The selection lives only in selectedId. updateSelection and
 * submitScenes notify the affected positions with the "select_changed" payload. The payload-aware
 * onBindViewHolder turns that payload into a border-only update instead of a full bind. Stable ids
 * come from each item's id, so ids within one list must not repeat.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.scene.SceneItem
import com.elvolor.photo.R
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.view.GradientTextView

class SceneAdapter(
    private val onItemClick: (SceneItem) -> Unit
) : ListAdapter<SceneItem, SceneAdapter.SceneViewHolder>(SceneDiffCallback()) {

    /**
     * Null means no row is outlined. The selection is kept by id rather than position, so it still
     * points at the right row when the list is reordered.
     */
    private var selectedId  :Int? = null

    init {
        // Done in init because RecyclerView refuses to change this once the adapter has observers.
        setHasStableIds(true)
    }

    inner class SceneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.ivScene)
        private val nameView: TextView = view.findViewById(R.id.tvSceneName)
        private val frameView: View = view.findViewById(R.id.frameScene)
        private val recommendView: GradientTextView = view.findViewById(R.id.recommendView)

        fun bind(item: SceneItem) {
            imageView.setImageResource(item.imageRes)
            nameView.text = AndroidUtils.getStringRes(item.copyrighting)
            updateBorder(item)
            // A click only reports the item. The border moves only when the caller then calls
            // updateSelection.
            itemView.setOnClickListener { onItemClick(item) }
            recommendView.visibility = if (item.recommend) View.VISIBLE else View.GONE
        }

        // 局部刷新只更新 frameView 背景
        fun updateBorder(item: SceneItem) {
            val bg = if (item.id == selectedId)
                ContextCompat.getDrawable(frameView.context, R.drawable.boder_scene)
            else
                null

            if (frameView.background != bg) {
                frameView.background = bg
            }
        }
    }

    // 更新选中项
    fun updateSelection(item: SceneItem) {
        // Both positions are found before selectedId changes, so the old row is located by the
        // previous id. For example, if id 3 sits at position 2 and id 5 is tapped at position 4,
        // positions 2 and 4 are refreshed. With no prior selection the old lookup gives -1 and is
        // skipped.
        val oldPosition = currentList.indexOfFirst { it.id == selectedId }
        val newPosition = currentList.indexOfFirst { it.id == item.id }
        selectedId = item.id
        if (oldPosition != -1) notifyItemChanged(oldPosition, "select_changed")
        if (newPosition != -1) notifyItemChanged(newPosition, "select_changed")
    }

    // 提交列表，可指定当前选中项
    fun submitScenes(newList: List<SceneItem>,select :SceneItem?) {
        // An equal list returns here before select is applied, so the selection stays as it was.
        if (currentList == newList) return
        // Set before submitList so rows bound after the diff already see the new selection. Rows
        // that the diff leaves alone get their border refreshed once the list is committed.
        val oldId = selectedId
        selectedId = select?.id
        // The callback runs after the diff is committed, when currentList already holds newList.
        // Positions are therefore read from the new list.
        submitList(newList) {
            currentList.forEachIndexed { position, item ->
                if (item.id == oldId || item.id == selectedId) notifyItemChanged(position, "select_changed")
            }
        }
    }



    // Diff
    class SceneDiffCallback : DiffUtil.ItemCallback<SceneItem>() {
        /**
         * Matching ids mark the same row, which lets DiffUtil detect moves.
         */
        override fun areItemsTheSame(oldItem: SceneItem, newItem: SceneItem): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Uses the item's equals, so any change it reports leads to a full rebind.
         */
        override fun areContentsTheSame(oldItem: SceneItem, newItem: SceneItem): Boolean {
            return oldItem == newItem
        }
    }

    companion object {}

    /**
     * The Int id is widened to Long. This must stay consistent with areItemsTheSame.
     */
    override fun getItemId(position: Int) = getItem(position).id.toLong()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scene, parent, false)
        return SceneViewHolder(view)
    }

    override fun onBindViewHolder(holder: SceneViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: SceneViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // This payload only comes from updateSelection and submitScenes. An empty or other
        // payload does a full bind.
        if (payloads.contains("select_changed")) {
            // Only the border changes. Image, text, badge and click listener keep what the last
            // full bind set.
            holder.updateBorder(getItem(position))
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
