/*
 * Tells DiffUtil how the style list changed between two submissions, taking task status into
 * account as well as the items. Rows match by id, or by an equal non-null resultFile. A matched
 * row counts as unchanged only if the items are equal and its moduleId is not among the modules
 * whose status was added, removed or changed between statusList and newStatusList.
 */
package app.ui.style

import androidx.recyclerview.widget.DiffUtil
import com.elvolor.photo.data.remote.mode.response.RespMainStyle
import com.elvolor.photo.ui.main.entity.PhotoStatus

class StyleDiffCallback(
    private val oldList: List<RespMainStyle>,
    private val newList: List<RespMainStyle>,
    private val statusList: List<PhotoStatus>,
    private val newStatusList: List<PhotoStatus>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The resultFile check keeps a row's identity when its id differs but it points at the
        // same non-null result.
        return oldList[oldItemPosition].id == newList[newItemPosition].id || (oldList[oldItemPosition].resultFile != null && oldList[oldItemPosition].resultFile == newList[newItemPosition].resultFile)
    }

    /**
     * 返回新增的ModuleId、移除的ModuleId，以及状态变更过（或已移除）的ModuleId
     */
    fun computeStatusDiff(): Triple<Set<String>, Set<String>, Set<String>> {
        val old = statusList.associateBy { it.moduleId }
        val new = newStatusList.associateBy { it.moduleId }

        val removed = old.keys - new.keys
        val added = new.keys - old.keys
        // Example: old {a→PROCESS, b→PROCESS} and new {b→PROCESS, c→PROCESS} give added {c},
        // removed {a} and changed {a}, because the missing lookup for a yields null.
        val changed = old.filter { (id, status) -> new[id]?.status != status.status }.keys
        return Triple(added, removed, changed)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        if (old != new) return false
        // In the example above, a row with moduleId a or c is reported as changed and rebound,
        // while an equal row with moduleId b counts as unchanged.
        val (added, removed, changed) = computeStatusDiff()
        val changedId = added + removed + changed
        val changeIds = setOf(new.moduleId) subtract changedId
        return changeIds.isNotEmpty()
    }
}
