/*
 * Compares two snapshots of category entries for DiffUtil, matching rows by id. A row counts as
 * changed when its data differs, or when one of its children's moduleIds appears among the status
 * changes between the old and new PhotoStatus lists. Those changes are the ids present on only one
 * side plus the ids whose status differs or is gone.
 */
package app.category

import androidx.recyclerview.widget.DiffUtil
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.data.remote.mode.response.RespMainStyle
import com.elvolor.photo.ui.main.entity.PhotoStatus

class CategoryDiffCallback(
    private val oldList: List<RespMainCategory>,
    private val newList: List<RespMainCategory>,
    private val oldStatusList: List<PhotoStatus>,
    private val newStatusList: List<PhotoStatus>
) : DiffUtil.Callback() {

    // 返回三个集合：新集合独有的状态，旧集合独有的状态，以及旧集合中在新集合里缺失或 status 不同的 moduleId。
    private fun getStatusDiff(): Triple<Set<String>, Set<String>, Set<String>> {
        // associateBy keeps the last status for each moduleId, so duplicate entries collapse into
        // one.
        val oldStatusMap: Map<String, PhotoStatus> = oldStatusList.associateBy(PhotoStatus::moduleId)
        val newStatusMap: Map<String, PhotoStatus> = newStatusList.associateBy(PhotoStatus::moduleId)

        val oldKeys: Set<String> = oldStatusMap.keys
        val newKeys: Set<String> = newStatusMap.keys

        // 新集合独有
        val newOnly: Set<String> = newKeys.minus(oldKeys)   // = newKeys - oldKeys
        // 旧集合独有
        val oldOnly: Set<String> = oldKeys.minus(newKeys)   // = oldKeys - newKeys

        // 新集合中缺失或 status 不同
        val statusChanged: Set<String> = oldStatusMap.filter { (key, oldStatus) ->
            newStatusMap[key]?.status != oldStatus.status
        }.keys

        return Triple(newOnly, oldOnly, statusChanged)
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {

        // The status diff depends only on the four lists, not on the positions, so every call
        // recomputes the same sets.
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // 1. 判断基础字段是否相同
        if (oldItem != newItem) return false

        // 2. 获取当前变化集合
        val (onlyNew, onlyOld, changed) = getStatusDiff()

        // 3. 获取 newItem 对应的 child moduleId，取其与变化集合的交集
        val childIds = newItem.child_list?.map(RespMainStyle::moduleId)?.toSet() ?: emptySet()
        // Example: old statuses {a: PROCESS} and new {a: FINISH, b: PROCESS} give onlyNew {b},
        // onlyOld {} and changed {a}; children {a, c} intersect to {a}, so the row rebinds
        // although its fields are equal.
        val contentIds = childIds.intersect(onlyNew + onlyOld + changed)
        // 如果交集为空，则认为内容没有变化
        return contentIds.isEmpty()
    }
}
