/*
 * Tells DiffUtil how two PhotoWrap lists differ. Items count as the same when their wrapped photo
 * ids match, and a matched item is redrawn only when the two PhotoWrap objects are not equal.
 */
package com.elvolor.photo.ui.avatar

import androidx.recyclerview.widget.DiffUtil
import com.elvolor.photo.data.local.model.PhotoWrap

/**
 * oldList is read while DiffUtil runs, so it must not change until calculateDiff returns.
 */
class PhotoDiffCallback(
    private val oldList:MutableList<PhotoWrap>,
    private val newList:List<PhotoWrap>):DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].photo.id == newList[newItemPosition].photo.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition]==newList[newItemPosition]
    }
}
