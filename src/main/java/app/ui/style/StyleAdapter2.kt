/*
 * Shows a list of style cards in a RecyclerView, where each card's look depends on both the style
 * item and a per-module task status. submitList builds the list to show, diffs it against the
 * current one with StyleDiffCallback, swaps in the new items and statuses, and restores the scroll
 * position. The view holders then read the shared items, statuses, totalCount, isHairTransition
 * and hideVip fields while binding. Card taps and the VIP card are forwarded to the optional
 * listener.
 */
package app.ui.style

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPhotoGraphyBigBinding
import app.databinding.VipItemBinding
import com.elvolor.photo.R
import com.elvolor.photo.data.remote.mode.response.RespMainStyle
import com.elvolor.photo.ui.main.entity.PhotoStatus
import com.elvolor.photo.ui.main.entity.TaskStatus
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.utils.SpinAnimator
import com.elvolor.photo.utils.bindClickAction
import com.elvolor.photo.utils.getFormattedString
import com.bumptech.glide.Glide
import style.StyleListener

class StyleAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows currently shown, in adapter order; they are replaced only inside submitList.
     */
    private val items = mutableListOf<RespMainStyle>()
    /**
     * Task statuses that a style card looks up by moduleId when it binds; they are replaced
     * together with items so the diff and the rebinds see matching data.
     */
    private val statuses = mutableListOf<PhotoStatus>()
    var listener: StyleListener? = null

    /**
     * Returns null instead of throwing for positions outside the list.
     */
    fun getItem(position: Int) = items.getOrNull(position)

    /**
     * Size of the full incoming list, before free items are trimmed; the VIP card shows it.
     */
    private var totalCount = 0
    /**
     * Set from modelNameType; decides whether the original-image overlay stays visible on finished
     * cards.
     */
    private var isHairTransition = false

    /**
     * Ignores positions outside the list, and puts the target row at the top edge only when the
     * layout manager is linear.
     */
    fun scrollToItem(position: Int, rvBig: RecyclerView) {
        if (position in 0 until items.size) {
            (rvBig.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * When true, the incoming list is shown as it is and VIP items are drawn as ordinary style
     * cards.
     */
    private var hideVip = false
    fun submitList(
        modelNameType: String,
        rv: RecyclerView,
        newList: List<RespMainStyle>,
        newStatusList: List<PhotoStatus>,
        hideVip: Boolean,
    ) {
        // An empty list leaves the shown rows, statuses and flags untouched.
        if(newList.isEmpty())return
        this.hideVip = hideVip
        val layoutManager = rv.layoutManager as? LinearLayoutManager
        // Captured before the swap so the same row can be scrolled back to after the diff is
        // applied.
        val position = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        // When VIP is not hidden, keeps the free items trimmed to an even count and appends only
        // the first VIP item; for example, 5 free and 2 VIP items give 4 free cards plus 1 VIP
        // card, while totalCount becomes 7.
        val arrayList = kotlin.run {
            if(hideVip)return@run newList
            isHairTransition = modelNameType.contains("hair_transition")

            totalCount = newList.size

            val filter = newList.filter { it.extendData.photoType == "free" }
            val mutableList = filter.toMutableList()
            // Drops the last free item when the count is odd, so free items come in pairs.
            if (mutableList.size % 2 != 0) mutableList.removeLast()

            newList.firstOrNull { it.extendData.photoType == "vip" }?.let { mutableList.add(it) }
            mutableList
        }

        // The diff is calculated against the old items before they are replaced. Statuses and
        // items must both be swapped before dispatchUpdatesTo, since the rebinds it triggers read
        // these fields.
        DiffUtil.calculateDiff(StyleDiffCallback(items, arrayList, statuses,newStatusList)).also {
            statuses.clear()
            statuses.addAll(newStatusList)
            items.clear()
            items.addAll(arrayList)
            it.dispatchUpdatesTo(this)
        }
        // Restores the row that was first fully visible before the update, which the inserts and
        // removals may have shifted.
        layoutManager?.scrollToPositionWithOffset(position, 0)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Type 1 selects VipViewHolder in onCreateViewHolder; with hideVip set, every row is type
        // 0.
        return if (items[position].extendData.photoType == "vip" && !hideVip) 1 else 0
    }

    /**
     * Dispatches on the holder class, which onCreateViewHolder fixed from the view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StyleViewHolder) {
            holder.bind(items[position], position)
            return
        }

        if (holder is VipViewHolder) {
            holder.bind(items[position], position)
            return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val binding = VipItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VipViewHolder(binding)
        }

        val binding = ItemPhotoGraphyBigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StyleViewHolder(binding)
    }

    /**
     * Card that shows the size of the whole incoming list and forwards taps to
     * listener.onVipClick.
     */
    inner class VipViewHolder(private val binding: VipItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RespMainStyle, position: Int) {
            // Both texts use totalCount, so they show the full incoming size rather than the
            // number of shown rows.
            binding.tvCount.text = getFormattedString(R.string.photo_number, totalCount)
            binding.tvTitle.text = getFormattedString(R.string.photo_count2, totalCount)
            binding.statusVip.bindClickAction { onVipClick(item, position) }
        }

        //region click
        private fun onVipClick(item: RespMainStyle, position: Int) {
            listener?.onVipClick()
        }
        //endregion
    }

    inner class StyleViewHolder(private val binding: ItemPhotoGraphyBigBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Loads the result image, or img_url when there is none, then picks one of three states:
         * processing if the module's status is PROCESS, finished if a result file exists,
         * otherwise create.
         */
        fun bind(respMainStyle: RespMainStyle, position: Int) {
            val resultFile = respMainStyle.resultFile ?: respMainStyle.img_url

            binding.ivModel.loadThumbnail(resultFile, binding.pagLoading)

            if (isProcessing(respMainStyle.moduleId)) {
                showProcessing()
            } else {
                if (respMainStyle.resultFile != null) {
                    showFinished()
                } else {
                    showCreate()
                }
            }

            // The handlers read bindingAdapterPosition at tap time, so they report the row's
            // current position even if the list has shifted since this bind.
            binding.statusCreate.bindClickAction { onCreateClick(respMainStyle, bindingAdapterPosition) }
            binding.ivPhoto.bindClickAction { onPhotoClick(respMainStyle, bindingAdapterPosition) }
            binding.ivDownload.bindClickAction { onDownloadClick(respMainStyle, bindingAdapterPosition) }
            binding.ivShare.bindClickAction { onShareClick(respMainStyle, bindingAdapterPosition) }
            // Pressing the overlay swaps in the original image; releasing or cancelling restores
            // the result.
            binding.ivOriginalImage.setOnTouchListener { view, event -> onPagTouch(respMainStyle, resultFile, view, event) }
        }

        //region click Action
        private fun onCreateClick(respMainStyle: RespMainStyle, position: Int) {
            listener?.onGenerate(respMainStyle, position)
        }

        private fun onPhotoClick(respMainStyle: RespMainStyle, position: Int) {
            listener?.onStyleSelected(respMainStyle, position)
        }

        private fun onDownloadClick(respMainStyle: RespMainStyle, position: Int) {
            listener?.onSave(respMainStyle, position)
        }

        private fun onShareClick(respMainStyle: RespMainStyle, position: Int) {
            listener?.onShare(respMainStyle, position)
        }

        /**
         * Returns true to consume the whole gesture, which is needed for ACTION_UP and
         * ACTION_CANCEL to reach this listener after ACTION_DOWN. If originalImageFile is null,
         * pressing leaves the image unchanged.
         */
        private fun onPagTouch(respMainStyle: RespMainStyle, resultUrl: Any?, view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    respMainStyle.originalImageFile?.let { Glide.with(binding.ivModel).load(it).into(binding.ivModel) }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.ivModel.loadThumbnail(resultUrl, binding.pagLoading)
                }
            }
            return true
        }
        //endregion

        //region show status
        private fun showClickGuide() {
            // The guide plays only while the "photo_list_guide" preference is true, which is also
            // its value when unset.
            val spUtil = SpUtil.instance

            if (spUtil.getBoolean2("photo_list_guide", true)) {
                binding.pagGuide.visibility = View.VISIBLE
                with(binding.pagGuide) {
                    setPath("assets://pag/click_view.pag")
                    setRepeatCount(-1)
                    play()
                }
            } else {
                binding.pagGuide.visibility = View.GONE
            }
        }

        private fun showProcessing() {
            // showOnly hides pagLoading2, so it has to be made visible again after this call.
            showOnly(binding.statusLoading)
            binding.pagLoading2.visibility = View.VISIBLE
            with(binding.pagLoading2) {
                setPath("assets://pag/generate_style_load.pag")
                setRepeatCount(-1)
                play()
            }

            SpinAnimator.startRotation(binding.ivProcess)
        }

        /**
         * Stops the spinner and loading animation started in showProcessing, since a recycled
         * holder may still be running them.
         */
        fun showFinished() {
            SpinAnimator.stopAnimation(binding.ivProcess)
            binding.pagLoading2.pause()

            showOnly(binding.statusFinish)
            binding.ivWatermark.visibility = View.VISIBLE
            // Set after showOnly, which hides ivOriginalImage; only hair-transition cards show it
            // here.
            binding.ivOriginalImage.visibility = if (!isHairTransition) View.INVISIBLE else View.VISIBLE
        }

        /**
         * Does the same cleanup as showFinished, then shows the create button and the tap guide,
         * and hides the watermark.
         */
        fun showCreate() {
            SpinAnimator.stopAnimation(binding.ivProcess)
            binding.pagLoading2.pause()
            showOnly(binding.statusCreate)
            showClickGuide()
            binding.ivWatermark.visibility = View.INVISIBLE
        }

        //endregion

        private fun isProcessing(moduleId: String): Boolean {
            // A module with no status entry counts as not processing; if moduleIds repeat, only
            // the first entry counts.
            return statuses.firstOrNull { it.moduleId == moduleId }?.status == TaskStatus.PROCESS
        }

        /**
         * Hides all five state views and then shows the given one, so exactly one of them is
         * visible; callers adjust further views after this call.
         */
        private fun showOnly(view: View) {
            binding.ivOriginalImage.visibility = View.INVISIBLE
            binding.statusFinish.visibility = View.INVISIBLE
            binding.statusCreate.visibility = View.INVISIBLE
            binding.statusLoading.visibility = View.INVISIBLE
            binding.pagLoading2.visibility = View.INVISIBLE
            view.visibility = View.VISIBLE
        }
    }
}
