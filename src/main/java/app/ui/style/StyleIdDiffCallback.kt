/*
 * Applies the same diff rules as StyleDiffCallback, except that rows match by id only. A row whose
 * id changes is therefore treated as removed and inserted, even when its result file is the same.
 * Contents count as the same only when the items are equal and the item's moduleId has no added,
 * removed or changed status.
 */
package app.ui.style

import androidx.recyclerview.widget.DiffUtil
import com.elvolor.photo.data.remote.mode.response.RespMainStyle
import com.elvolor.photo.ui.main.entity.PhotoStatus

class StyleIdDiffCallback(
    private val oldList: List<RespMainStyle>,
    private val newList: List<RespMainStyle>,
    private val statusList: List<PhotoStatus>,
    private val newStatusList: List<PhotoStatus>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    private fun computeStatusDiff(): Triple<Set<String>, Set<String>, Set<String>> {
        val old = statusList.associateBy { it.moduleId }
        val new = newStatusList.associateBy { it.moduleId }
        val removed = old.keys - new.keys
        val added = new.keys - old.keys
        // A module absent from newStatusList also lands in changed, because the missing lookup
        // yields null.
        val changed = old.filter { (id, status) -> new[id]?.status != status.status }.keys
        return Triple(added, removed, changed)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        if (old != new) return false

        val (added, removed, changed) = computeStatusDiff()
        val rid = added + removed + changed
        // The result is empty when the moduleId is in one of the sets, so the row is reported as
        // changed and rebound.
        val change = setOf(new.moduleId) subtract rid
        return change.isNotEmpty()
    }
}
