/*
 * Lets DiffUtil compare lists of category groups, where each row is a whole
 * List<RespMainCategory>. A row keeps its identity when its first element's id matches. Its
 * contents count as unchanged only when the entire group is equal.
 */
package app.category

import androidx.recyclerview.widget.DiffUtil
import com.elvolor.photo.data.remote.mode.response.RespMainCategory

class CategoryDiffCallback2(
    private val oldList: List<List<RespMainCategory>>,
    private val newList: List<List<RespMainCategory>>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        // 比较每一组的第一个 item id
        val oldItem = oldList[oldPos].firstOrNull()
        val newItem =  newList[newPos].firstOrNull()
        // Two empty groups both give null here, so they count as the same item.
        return oldItem?.id == newItem?.id
    }

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        // 比较整组是否相同
        return oldList[oldPos] == newList[newPos]
    }
}
