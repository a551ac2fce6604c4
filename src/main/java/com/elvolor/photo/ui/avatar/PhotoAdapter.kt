/*
 * Shows PhotoWrap items with Glide and draws a border around at most one selected item. submitList
 * diffs the incoming list against the held copy with PhotoDiffCallback, replaces the contents,
 * then dispatches the changes. A tap moves the selection by refreshing the old and new positions,
 * then passes the tapped photo to the listener given to setListener.
 */
package com.elvolor.photo.ui.avatar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemUserImagesLayoutBinding
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.utils.bindClickAction
import com.bumptech.glide.Glide

class PhotoAdapter(private val context: Context): RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    private val files: MutableList<PhotoWrap>

    /**
     * Adapter position of the bordered item; -1 means nothing is selected, which is the starting
     * state.
     */
    private var selectedPosition = -1//0 开始

    private var listener:AvatarPhotoListener?=null

    fun setListener(listener: AvatarPhotoListener){
        this.listener=listener
    }

    init{
        files= mutableListOf()
    }

    inner class PhotoViewHolder(binding:ItemUserImagesLayoutBinding):
        RecyclerView.ViewHolder(binding.root){
        val mBinding =binding

        fun bind(photo: PhotoWrap, isSelected: Boolean) {
            Glide.with(mBinding.ivUserAvatar)
                .load(photo.photoOrigin)
                .into(mBinding.ivUserAvatar)
            //加载边框
            mBinding.tvSelectEdge.visibility=if (isSelected) View.VISIBLE else View.INVISIBLE

            mBinding.conRoot.bindClickAction {
                onItemClick(photo)
            }
        }

        private fun onItemClick(wrap: PhotoWrap){
            // Both positions are refreshed so onBindViewHolder redraws each border from
            // selectedPosition; for example, moving from 2 to 5 hides the border at 2 and shows it
            // at 5.
            val previousSelectedPosition = selectedPosition
            selectedPosition = adapterPosition
            notifyItemChanged(previousSelectedPosition) // 更新之前选中的项的边框样式
            notifyItemChanged(selectedPosition) // 更新当前选中的项的边框样式
            listener?.let {
                it.onPhotoSelected(wrap)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = ItemUserImagesLayoutBinding
            .inflate(LayoutInflater.from(parent.context),parent,false)

        return PhotoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val isSelect=position==selectedPosition
        holder.bind(files[position],isSelect)
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun getItemId(position: Int): Long {
        return files[position].hashCode().toLong()
    }

    /**
     * An empty list is ignored, so the previous items stay on screen. The diff is computed before
     * files is overwritten because the callback is given files itself, not a copy, and reads the
     * old contents during calculateDiff. Updates are dispatched only after the new contents are in
     * place, so any rebind reads the new items.
     */
    fun submitList(newList:List<PhotoWrap>){
        if (newList.isEmpty()) return

        val result=DiffUtil.calculateDiff(PhotoDiffCallback(files,newList))

        files.clear()
        files.addAll(newList)

        result.dispatchUpdatesTo(this)
    }

    companion object


}
