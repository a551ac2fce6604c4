/*
 * Feeds the home list with category rows, keeping row data in items and the task statuses for all
 * styles in statuses. updateData replaces both together before dispatching DiffUtil changes. A
 * row's module_name picks its layout: hair and face transition entries get their own holders, and
 * everything else gets the default one. Hair and default rows share StyleViewHolder, which fills
 * four preview slots, the title, the usage count and the click. It then sums its children's
 * statuses into a finished or in-progress badge with a spinning icon. Six placeholder rows with no
 * children bind as playing loading animations until real data arrives.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HairListItemBinding
import app.databinding.ItemHomeFaceBinding
import app.databinding.PhotoListItemBinding
import settings.AppSettings
import com.elvolor.photo.R
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.data.remote.mode.response.RespMainStyle
import com.elvolor.photo.ui.main.entity.PhotoStatus
import com.elvolor.photo.ui.main.entity.TaskStatus
import com.elvolor.photo.utils.SpinAnimator
import com.elvolor.photo.utils.bindClickAction
import com.elvolor.photo.utils.getFormattedString
import com.elvolor.photo.utils.getStringRes
import com.elvolor.photo.view.PagLoadingImageView
import org.libpag.PAGImageView

class MainCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: MainCategoryListener? = null

    // DiffUtil比较
    private val items = ArrayList<RespMainCategory>()
    /**
     * Statuses are looked up by moduleId at bind time, so a row's badge reflects whatever list the
     * last updateData stored.
     */
    private val statuses = ArrayList<PhotoStatus>()

    // 占位参数
    private val category = RespMainCategory(0L, "", "", 0, "", "", "", "", null, "", null, 0L)


    init {
        // 占位
        items.addAll(List(6) { category })
    }

    //用于标识换脸的item
    private val faceTransitionList = listOf(category.copy(module_name = "face_transition"))


    companion object {
        const val MAX_PREVIEW_COUNT = 8
    }

    fun updateData(newList: List<RespMainCategory>, statusList: List<PhotoStatus>) {
        // An empty list is ignored, which keeps the current rows and statuses.
        if (newList.isEmpty()) return

        // 使用 DiffUtil 对比数据变化
        val diffCallback = CategoryDiffCallback(items, newList, statuses, statusList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(newList)
        statuses.clear()
        statuses.addAll(statusList)
        // Both lists are replaced before dispatch, since the rebinds it triggers read statuses
        // through updateStatus.
        diffResult.dispatchUpdatesTo(this)
    }

    fun setListener(listener: MainCategoryListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Matching ignores case, so "Hair_Transition" also gets type 1; these numbers must stay in
        // step with onCreateViewHolder.
        return if (items[position].module_name.equals("hair_transition", true)) 1
        else if (items[position].module_name.equals("face_transition", true)) 2
        else 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // HairViewHolder and DefaultViewHolder both extend StyleViewHolder and bind the same way,
        // while the face row carries no data.
        when (holder) {
            is StyleViewHolder -> holder.bindCategory(items[position])
            is FaceTransitionViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = LayoutInflater.from(parent.context).let {
        when (viewType) {
            1 -> HairViewHolder(HairListItemBinding.inflate(it, parent, false))
            2 -> FaceTransitionViewHolder(ItemHomeFaceBinding.inflate(it, parent, false))
            else -> DefaultViewHolder(PhotoListItemBinding.inflate(it, parent, false))
        }
    }


    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Stopping the spin here keeps a recycled holder from carrying a running rotation into its
        // next row.
        super.onViewRecycled(holder)
        when (holder) {
            is StyleViewHolder -> holder.resetProgress()
        }
    }

    inner class FaceTransitionViewHolder(binding: ItemHomeFaceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The click is this row's only behaviour, and it goes to onTutorialClick.
            itemView.bindClickAction(
                action = {
                    listener?.onTutorialClick()
                }
            )
        }
    }

    /**
     * Subclasses supply four image views and four PAG views in matching order, and bindCategory
     * pairs slot i of one list with slot i of the other.
     */
    abstract inner class StyleViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {
        abstract fun getTitleView(): TextView
        abstract fun getCountView(): TextView
        abstract fun getPreviewImages(): List<PagLoadingImageView>
        abstract fun getPreviewViews(): List<PAGImageView>

        fun bindCategory(respMainCategory: RespMainCategory) {
            val childList = respMainCategory.child_list
            // 无子项时只播放加载动画
            if (childList == null) {
                getPreviewViews().forEach {
                    it.play()
                }
                // Returning here skips the title, count, click and status, so a placeholder row
                // shows only animations.
                return
            }
            // 预览图
            val defaultList = childList.partition { it.resultFile != null }.run {
                val withResult = this.first.shuffled().take(4)
                withResult + this.second.shuffled().take(4 - withResult.size)
            }.take(getPreviewImages().size)
            defaultList.forEachIndexed { index, style ->
                getPreviewImages()[index].loadRounded(style.resultFile ?: style.img_url, getPreviewViews()[index], 16)
            }
            // 标题
            getTitleView().text = AppSettings.localize(respMainCategory.module_name)
            // 历史使用数量
            getCountView().text = String.format("%s %s", respMainCategory.usageCount, getStringRes(R.string.human_use))
            // 点击
            itemView.bindClickAction(action = {
                listener?.onCategoryClick(respMainCategory)
            })

            // 更新进度
            updateStatus(childList.map(RespMainStyle::moduleId))
        }

        fun resetProgress() {
            SpinAnimator.stopAnimation(itemView.findViewById(R.id.ivProcess))
        }

        /**
         * Both row layouts must contain ivProcess, processView, finishView and tvProcessNum, since
         * these are found by id rather than through the bindings.
         */
        fun updateStatus(ids: List<String>) {
            // Each call rebuilds the map from the adapter's shared statuses, and a repeated
            // moduleId keeps its last entry.
            val statusMap = statuses.associateBy(PhotoStatus::moduleId)
            // Ids without a status are dropped, and each occurrence counts, so a child listed
            // twice counts twice.
            val group = ids.mapNotNull { statusMap[it]?.status }.groupingBy { it }.eachCount()
            val (running, completed) = (group[TaskStatus.PROCESS] ?: 0) to (group[TaskStatus.FINISH] ?: 0)
            // Finished outranks running: 1 FINISH with 3 PROCESS shows the completed badge for 1,
            // hides the progress view and stops the spinner.
            if (completed > 0) {
                itemView.findViewById<View>(R.id.processView).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.finishView).apply {
                    visibility = View.VISIBLE
                    text = getFormattedString(R.string.photo_completed, completed)
                }
                SpinAnimator.stopAnimation(itemView.findViewById(R.id.ivProcess))
            } else if (running > 0) {
                // This branch is reached only when no child is finished; it shows the running
                // count and spins the icon.
                itemView.findViewById<View>(R.id.finishView).visibility = View.GONE
                itemView.findViewById<View>(R.id.processView).apply {
                    visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvProcessNum).text =
                        getFormattedString(R.string.photo_generatingInProgress, running)
                }
                SpinAnimator.startRotation(itemView.findViewById(R.id.ivProcess))
            } else {
                // Neither badge shows when no child is running or finished, including when none
                // has a status at all.
                itemView.findViewById<View>(R.id.finishView).visibility = View.GONE
                itemView.findViewById<View>(R.id.processView).visibility = View.GONE
                SpinAnimator.stopAnimation(itemView.findViewById(R.id.ivProcess))
            }
        }
    }


    /**
     * It differs from HairViewHolder only in the layout binding it reads; the view ids and slot
     * order are the same.
     */
    inner class DefaultViewHolder(binding: PhotoListItemBinding) : StyleViewHolder(binding.root) {
        private val images = listOf(binding.iv1, binding.iv2, binding.iv3, binding.iv4)
        private val views = listOf(binding.pag1, binding.pag2, binding.pag3, binding.pag4)
        private val titleView = binding.tvTitle
        private val countView = binding.tvCount

        override fun getPreviewImages() = images
        override fun getPreviewViews() = views
        override fun getTitleView() = titleView
        override fun getCountView() = countView
    }

    inner class HairViewHolder(binding: HairListItemBinding) : StyleViewHolder(binding.root) {
        private val images = listOf(binding.iv1, binding.iv2, binding.iv3, binding.iv4)
        private val views = listOf(binding.pag1, binding.pag2, binding.pag3, binding.pag4)
        private val titleView = binding.tvTitle
        private val countView = binding.tvCount

        override fun getPreviewImages() = images
        override fun getPreviewViews() = views
        override fun getTitleView() = titleView
        override fun getCountView() = countView
    }
}

/**
 * 首页列表点击回调：onCategoryClick 为写真分类，onTutorialClick 为换脸（教程）入口。
 */
interface MainCategoryListener {
    fun onCategoryClick(respMainCategory: RespMainCategory)
    fun onTutorialClick()
}
