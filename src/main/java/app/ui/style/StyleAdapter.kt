/*
 * Shows a grid of style cards in a RecyclerView, starting with eight placeholder rows that play a
 * loading animation. updateItems replaces them. Unless the list is marked full, it keeps an even
 * number of free items plus the first vip item, then diffs the result against the current rows.
 * Each photo row looks up its task state in the shared statuses list by moduleId to choose its
 * create, loading or finished badge. Vip rows show blurred previews and the total count, and all
 * taps go to PhotoStyleListener.
 */
package app.ui.style

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPhotoGraphyBinding
import app.databinding.ItemPhotoVipBinding
import com.elvolor.photo.R
import com.elvolor.photo.data.remote.mode.response.RespMainStyle
import com.elvolor.photo.ui.main.entity.PhotoStatus
import com.elvolor.photo.ui.main.entity.TaskStatus
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.utils.SpinAnimator
import com.elvolor.photo.utils.bindClickAction
import com.elvolor.photo.utils.getFormattedString
import java.io.File

class StyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: PhotoStyleListener? = null

    fun setListener(listener: PhotoStyleListener?) {
        this.listener = listener
    }

    private val items = mutableListOf<RespMainStyle>()
    private val statuses = mutableListOf<PhotoStatus>()

    private var totalCount = 0

    /**
     * Fixed at MAX_COUNT, so the adapter holds eight placeholder rows before the first non-empty
     * update.
     */
    private val placeholderCount = MAX_COUNT

    /**
     * Set by each update and read by getItemViewType and onBindViewHolder, so vip items get the
     * vip layout only while this is false.
     */
    private var isFullList = false

    init {
        // Placeholder items shown with a loading animation until real data arrives
        val list = (0 until placeholderCount).map {
            RespMainStyle(
                id = 0,
                moduleId = "seizeASeatTag",
                module_name = "seizeASeatTag",
                content = "seizeASeatTag",
                module_type = 0,
                img_url = "seizeASeatTag",
                text1 = null,
                resultFile = null
            )
        }
        items.addAll(list)
    }

    fun updateItems(
        newList: MutableList<RespMainStyle>,
        newStatusList: MutableList<PhotoStatus>,
        isFullList: Boolean
    ) {
        // An empty update is dropped entirely, so placeholders or the previous rows and statuses
        // stay on screen.
        if (newList.isEmpty()) {
            return
        }
        this.isFullList = isFullList
        var newItems: List<RespMainStyle> = newList
        if (!isFullList) {
            // Records the size before filtering, so the vip card can show how many styles exist,
            // not how many are displayed.
            totalCount = newList.size
            val result = newList.filter { it.extendData.photoType == "free" }.toMutableList()
            val num = result.size
            // Keep an even number of free items
            if (num % 2 != 0) {
                // Example: 7 free items of 10 become 6, and the first vip item is appended, giving
                // 7 rows.
                result.removeLast()
            }
            // Only the first vip item is used, and it always lands last.
            newList.find { it.extendData.photoType == "vip" }?.let {
                result.add(it)
            }
            newItems = result
        }

        // The callback receives the live items and statuses lists, so the diff must be computed
        // before they are cleared below; otherwise it would compare the new data with itself.
        val diffCallback = StyleIdDiffCallback(
            this.items,
            newItems,
            statuses,
            newStatusList
        )
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        this.statuses.clear()
        this.statuses.addAll(newStatusList)
        this.items.clear()
        this.items.addAll(newItems)
        // Dispatched only after the backing lists hold the new data, so the rebound rows read the
        // updated items and statuses.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item.extendData.photoType == "vip" && !isFullList) {
            return 1
        }
        return 2
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = ItemPhotoVipBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            VipViewHolder(binding)
        } else {
            val binding = ItemPhotoGraphyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            PhotoViewHolder(binding)
        }
    }

    /**
     * Placeholders are checked first and cast to PhotoViewHolder, which relies on getItemViewType
     * returning 2 for them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item.module_name == "seizeASeatTag") {
            (holder as PhotoViewHolder).binding.pagLoading.apply {
                visibility = View.VISIBLE
                setPath("assets://pag/image_load.pag")
                setRepeatCount(-1)
                play()
            }
            return
        }

        if (item.extendData.photoType == "vip" && !isFullList) {
            val vip = holder as VipViewHolder
            vip.bindVip(item, position)
        } else {
            val f = holder as PhotoViewHolder
            f.bind(item, position)
        }
    }

    inner class PhotoViewHolder(val binding: ItemPhotoGraphyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RespMainStyle, position: Int) {
            // A generated result file takes precedence over the template image URL.
            val model = item.resultFile ?: item.img_url
            binding.ivModel.loadRounded(
                model,
                binding.pagLoading
            )
            // Processing wins over finished. A row counts as finished if it has a result file or a
            // FINISH status, and shows the create badge otherwise.
            val processing = isProcessing(item.moduleId)
            if (processing) {
                showLoading()
            } else {
                val finished = isFinished(item.resultFile, item.moduleId)
                if (finished) {
                    showFinished()
                } else {
                    showCreate()
                }
            }
            updateGuide()
            // Reads bindingAdapterPosition at tap time, so the reported index reflects moves
            // applied by later diffs.
            binding.car.bindClickAction {
                listener?.onStylePicked(item, bindingAdapterPosition)
            }
            binding.statusCreate.bindClickAction {
                // This checks whether this item has a result file.
                if (item.resultFile != null) {
                    listener?.onPhotoClicked(item, bindingAdapterPosition)
                } else {
                    listener?.onStylePicked(item, bindingAdapterPosition)
                }
            }
        }

        fun updateGuide() {
            // The guide shows only on the first row while the stored flag is true, and it defaults
            // to true when unset.
            val showGuide = bindingAdapterPosition == 0 &&
                    SpUtil.getBoolean2(
                        "photo_list_guide",
                        true
                    )
            if (showGuide) {
                binding.pagGuide.apply {
                    visibility = View.VISIBLE
                    setPath("assets://pag/click_view.pag")
                    setRepeatCount(-1)
                    play()
                }
            } else {
                binding.pagGuide.visibility = View.GONE
            }
        }

        fun showFinished() {
            // Holders are recycled, so the spinner started by showLoading must be stopped when a
            // row leaves the loading state.
            SpinAnimator.stopAnimation(binding.ivProcess)
            showOnly(binding.statusFinish)
            binding.ivFinish.visibility = View.VISIBLE
        }

        fun showLoading() {
            showOnly(binding.statusLoading)
            SpinAnimator.startRotation(binding.ivProcess)
        }

        fun showCreate() {
            SpinAnimator.stopAnimation(binding.ivProcess)
            showOnly(binding.statusCreate)
        }

        /**
         * Uses the first status whose moduleId matches. With no match, the row counts as not
         * processing.
         */
        fun isProcessing(imageId: String): Boolean {
            val finalResult = statuses.find {
                it.moduleId == imageId
            }
            return finalResult?.status == TaskStatus.PROCESS
        }

        fun isFinished(resultFile: File?, imageId: String): Boolean {
            val finalResult = statuses.find {
                it.moduleId == imageId
            }
            return resultFile != null || finalResult?.status == TaskStatus.FINISH
        }

        /**
         * Hides all three badges and the finish icon before showing one, so a recycled row never
         * keeps a stale badge; showFinished re-shows ivFinish afterwards.
         */
        fun showOnly(show: View) {
            binding.let {
                it.statusFinish.visibility = View.INVISIBLE
                it.statusCreate.visibility = View.INVISIBLE
                it.statusLoading.visibility = View.INVISIBLE
                it.ivFinish.visibility = View.INVISIBLE
                show.visibility = View.VISIBLE
            }
        }
    }

    inner class VipViewHolder(val binding: ItemPhotoVipBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindVip(item: RespMainStyle, position: Int) {
            val model = item.resultFile ?: item.img_url
            binding.iv1.loadBlurred(model)
            binding.iv2.loadBlurred(model)
            // Shows the count from the latest non-full update, or 0 if none has arrived.
            binding.tvNumber.text = totalCount.toString()
            binding.tvUnlockTitle.text = getFormattedString(
                R.string.photo_count2,
                totalCount
            )
            binding.tvUnlockBut.bindClickAction {
                // Unlike the photo rows, this passes the position captured at bind time.
                listener?.onStylePurchase(item, position)
            }
        }
    }

    companion object {
        private const val MAX_COUNT = 8
    }
}

/**
 * 写真列表点击回调：onStylePicked 生成，onPhotoClicked 查看大图，onStylePurchase 解锁（订阅）。
 */
interface PhotoStyleListener {
    fun onStylePicked(style: RespMainStyle, index: Int)
    fun onPhotoClicked(style: RespMainStyle, index: Int)
    /**
     * For onStylePicked and onPhotoClicked, the index is the adapter position at tap time; for
     * onStylePurchase, it is the position from binding.
     */
    fun onStylePurchase(style: RespMainStyle, index: Int)
}
