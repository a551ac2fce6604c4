/*
 * Shows a list of RespMainCategory styles. setData replaces the whole list and redraws it. Each
 * holder fills its row from one item. A tap reaches whatever listener is set at that moment, with
 * the item and the VIP flag worked out when the row was bound.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCarResultBinding
import com.bumptech.glide.Glide
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.utils.bindClickAction
import settings.AppSettings

/**
 * 卡通样式列表（热门、专辑详情、结果页）：样式图、标题和 VIP 角标。
 */
class PopularAdapter : RecyclerView.Adapter<PopularAdapter.PopularViewHolder>() {

    /**
     * The adapter keeps its own copy, so later changes to the caller's list do not show until
     * setData is called again.
     */
    private val items = ArrayList<RespMainCategory>()
    /**
     * When this is null, taps on a row do nothing.
     */
    private var listener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    /**
     * The whole list is replaced, so every row is redrawn instead of computing item-level changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<RespMainCategory>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PopularViewHolder(ItemCarResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PopularViewHolder, position: Int) = holder.bind(items[position])

    inner class PopularViewHolder(private val binding: ItemCarResultBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RespMainCategory) {
            // Worked out once per bind and shared by the badge and the click, so both always
            // agree.
            val vip = item.cartoonTitle.isVipType()
            // The localized content is used when it is present; otherwise module_name is localized
            // through AppSettings.
            binding.tvTitle.text = item.other_languages_content ?: AppSettings.localize(item.module_name)
            binding.ivImg.loadRounded(item.img_url, binding.pagLoading, 16)
            // A recycled row hides the small photo when this item has no other_url, so the
            // previous item's image is not shown.
            binding.ivPhotoSmall.isVisible = !item.other_url.isNullOrEmpty()
            if (binding.ivPhotoSmall.isVisible) Glide.with(binding.ivPhotoSmall).load(item.other_url).into(binding.ivPhotoSmall)
            binding.ivUserGender.isVisible = vip
            // The listener is read at click time, so one set after binding still receives the tap.
            binding.root.bindClickAction { listener?.onItemClick(item, vip) }
        }
    }
}
