/*
 * Shows category groups as album tiles in a RecyclerView, where each tile stands for a whole list
 * of RespMainCategory rather than one entry. The adapter starts with five placeholder groups of
 * four entries each. These bind as a looping loading animation until submitItems swaps in real
 * data through a DiffUtil pass. Each bind shows one randomly chosen member of its group, and a
 * click hands the whole group to the CartoonItemListener set through setListener.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCartoonAlbumBinding
import settings.AppSettings
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.utils.bindClickAction

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private var listener: CartoonItemListener? = null
    /**
     * There is one row per group; getItemCount, getItemId and onBindViewHolder read it, and only
     * submitItems replaces it.
     */
    private val items = ArrayList<List<RespMainCategory>>()
    private val groupCount = 5
    private val itemsPerGroup = 4


    init {
        // 占位数据，加载时显示动画
        repeat(groupCount) {
            val group = List(itemsPerGroup) {
                // Every string argument carries the same tag, which bindItems checks through
                // module_name to tell a placeholder from a loaded entry.
                RespMainCategory(
                    0L, "seizeASeatTag", "seizeASeatTag", 2, "seizeASeatTag", "seizeASeatTag",
                    "seizeASeatTag", "seizeASeatTag", null, "seizeASeatTag", null, 0L
                )
            }
            items.add(group)
        }
    }

    fun setListener(listener: CartoonItemListener?) {
        this.listener = listener
    }

    companion object {
        const val PREVIEW_COUNT = 8
    }

    override fun getItemCount(): Int = items.size

    /**
     * The ID is the group's list hash, so it changes whenever a member's hashed content changes,
     * and equal groups give equal IDs.
     */
    override fun getItemId(position: Int) = items[position].hashCode().toLong()

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            holder.bindItems(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        val binding = ItemCartoonAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return CategoryViewHolder(binding)
    }


    fun submitItems(newItems: List<List<RespMainCategory>>) {
        // An empty result is ignored, so the placeholders or the last real data stay on screen.
        if (newItems.isEmpty()) return

        val newList = newItems.map{it.toMutableList()}.toMutableList()

        // 使用 DiffUtil 对比数据变化
        val diffCallback = CategoryDiffCallback2(items, newList)
        // The diff is calculated against the current rows before they are cleared, and it is
        // dispatched after the replacement so RecyclerView sees the new sizes.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }


    inner class CategoryViewHolder(private val binding: ItemCartoonAlbumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItems(item: List<RespMainCategory>) {
            // Because the pick is random, rebinding the same group can show a different cover; an
            // empty group returns before any view or click is set.
            val randomCategory = item.randomOrNull() ?: return
            if(randomCategory.module_name == "seizeASeatTag") {
                binding.pagLoading.run {
                    visibility = View.VISIBLE
                    setPath("assets://pag/image_load.pag")
                    setRepeatCount(-1)
                    play()
                }
            } else {

                binding.apply {
                    tvTitle.text = AppSettings.localize(randomCategory.cartoonTitle.album)
                    ivImg.loadRounded(randomCategory.img_url, pagLoading)
                }
            }

            // The click passes the full group, not only the member whose cover is shown.
            binding.root.bindClickAction(
                action =  {
                    listener?.onItemClick(item)
                }
            )
        }
    }
}

/**
 * 卡通专辑点击回调，交出整组分类。
 */
fun interface CartoonItemListener {
    fun onItemClick(item: List<RespMainCategory>)
}
