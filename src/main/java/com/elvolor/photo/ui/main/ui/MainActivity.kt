/*
 * Hosts the app's main screen: a ViewPager2 of page fragments bound to a TabLayout through a
 * TabLayoutMediator, with a top bar of floating entries (avatar, settings, subscription, promo)
 * and two tab badges. The pages are rebuilt from appViewModel.vipFlow: non-VIP users get four
 * pages ending with the WangZ page at index 3, and VIP users get the first three. Each page change
 * is mirrored into faceShapeViewModel's step and saved under "LAST_TAB_INDEX", which start() reads
 * back when no index is given. A requested index travels through the "EXTRA_PAGE_INDEX" extra into
 * pendingIndex and is applied by setCurrentTab. The companion keeps process-wide flags and a weak
 * reference through which other screens can show or hide the tab bar.
 */
package com.elvolor.photo.ui.main.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.elvolor.photo.App
import com.elvolor.photo.AppViewModel
import com.elvolor.photo.base.BaseActivity
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.data.local.datastore.showRedeemTutorialKey
import com.elvolor.photo.data.local.datastore.wangzTabBubbleUpdateTimeKey
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.ui.avatar.fragmet.AvatarPageShow
import com.elvolor.photo.ui.avatar.fragmet.AvatarSheet
import com.elvolor.photo.ui.avatar.fragmet.AvatarSheetKt
import com.elvolor.photo.ui.avatar.fragmet.ButTitles
import com.elvolor.photo.ui.avatar.fragmet.UserDialogFragment
import com.elvolor.photo.ui.avatar.fragmet.UserPhotoEntrance
import com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeActivityVM
import com.elvolor.photo.ui.main.entity.PhotoFinishData
import com.elvolor.photo.ui.main.entity.TaskStatus
import com.elvolor.photo.ui.main.ui.cartoon.CartoonFragment
import com.elvolor.photo.ui.main.ui.faceshape.FacesShapeComposeFragment
import com.elvolor.photo.ui.main.ui.photo.MainFragment
import com.elvolor.photo.ui.main.vm.MainViewModel
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.ui.setting.SettingActivity
import com.elvolor.photo.ui.wangzhuan.WangZComposeFragment
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.ActivityUtil
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.DisplayUtils
import com.elvolor.photo.utils.NetworkUtils
import com.elvolor.photo.utils.ToastUtils
import com.elvolor.photo.utils.bindClickAction
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.view.BrandActiveDialog
import com.elvolor.photo.view.PhotoFinishView
import com.elvolor.photo.view.ScorePopupListener
import com.elvolor.photo.view.ScorePopupDialog
import app.databinding.ActivityMainBinding
import app.databinding.TabItemBinding
import com.elvolor.photo.R
import app.dialog.BaseFragment
import analytics.PageTracker
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * 主界面活动
 *
 * 应用的主要入口Activity，包含：
 * - 底部导航栏
 * - 用户头像、设置图标、订阅入口、活动入口等浮动视图
 * - 会员状态管理
 * - 通知点击跳转
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    //  用户对话框监听器
    private val userDialogListener = object : AvatarSheet {
        // 清除完成事件并刷新Tab角标
        override fun setCancelable(z: Boolean) {
            // The flag is ignored. The pending finish event is cleared before the badge is
            // recounted from appViewModel's statuses.
            appViewModel.clearFinishEvent()
            updateTabBadge()
        }

        // 设置当前照片
        override fun showPhoto(photoWrap: PhotoWrap) {
            appViewModel.setCurrentPhoto(photoWrap)
        }

        // 关闭对话框时显示完成效果
        override fun dismiss(z: Boolean) {
            // openUserPhotoDialog sets isForeground to false so showPhotoFinishDialog stays silent
            // while the sheet is open. The flag is restored here before any pending finish dialog
            // is requested.
            AvatarSheetKt.dismiss(this, z)
            isForeground = true
            appViewModel.showFinishDialog(this@MainActivity, binding.main)
        }
    }

    // ========== Companion Object ==========

    companion object {
        // 当前Activity是否在前台
        var isForeground = false

        // 页面切换后置为true
        var isVipShown = false

        /**
         * 启动MainActivity
         * @param activity 调用Activity
         * @param pageIndex 可选的页面索引，null则使用上次保存的位置
         */
        fun start(activity: Activity, pageIndex: Int? = null) {
            val intent = Intent(activity, MainActivity::class.java).apply {
                // A null pageIndex falls back to the saved tab. When nothing is saved (-1), no
                // extra is added and the receiver reads its own -1 default.
                val targetIndex = pageIndex ?: SpUtil.getInt2("LAST_TAB_INDEX", -1)
                if (targetIndex != -1) {
                    putExtra("EXTRA_PAGE_INDEX", targetIndex)
                }
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and
                // finishes everything above it. In that case the intent arrives in onNewIntent
                // instead of creating a new instance.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            // The caller is finished on the next frame of its own window, after the start request
            // has been made.
            activity.startActivity(intent)

            // 延迟销毁原Activity
            activity.window.decorView.post { finishActivity(activity) }
        }

        /**
         * 结束Activity
         */
        fun finishActivity(activity: Activity) {
            activity.finish()
        }

        /**
         * Alias of start with the same fallback to the saved tab.
         */
        fun openTab(activity: Activity, pageIndex: Int? = null) = start(activity, pageIndex)

        // 当前的MainActivity，供其他页面显示/隐藏底部Tab栏
        private var current: WeakReference<MainActivity>? = null

        fun setNavigationVisible(isVisible: Boolean) {
            // Does nothing when no activity has been registered or the registered one has been
            // garbage collected. The weak reference keeps the static field from holding a
            // destroyed activity.
            current?.get()?.setTabLayoutVisible(isVisible)
        }
    }


    // ========== ViewModels ==========

    // 主页面的 ViewModel
    private val mainViewModel by viewModels<MainViewModel>()

    // 脸型页面的 ViewModel
    private val faceShapeViewModel by viewModels<FaceShapeActivityVM>()

    // App 级别的 ViewModel（通过 App 获取）
    private val appViewModel: AppViewModel by lazy {
        (application as App).getAppViewModel()
    }

    // ========== 成员变量 ==========

    // 页面索引
    val pageIndex: Int
        get() = faceShapeViewModel.stepFlow.value

    // 是否处于第一个页面
    fun isFirstTabSelected(): Boolean = pageIndex == 0

    /**
     * The JVM name is needed because this property's default getter would have the same signature
     * as the isFirstTabSelected() function.
     */
    val isFirstTabSelected: Boolean @JvmName("isFirstTabSelectedValue") get() = isFirstTabSelected()

    // TabLayout与ViewPager2的媒体关联器
    private var tabMediator: TabLayoutMediator? = null

    // 待显示的页面索引（用于通知点击跳转）
    private var pendingIndex: Int? = null

    // ViewPager2适配器
    private lateinit var mainPagerAdapter: FragmentsAdapter

    // Tab信息列表：Pair<标题资源ID, 图标资源ID>
    private var tabInfos: List<Pair<Int, Int>> = mutableListOf(
        Pair(R.string.face_shape_test_title, R.drawable.icon_tab_aiface),
        Pair(R.string.ai_portrait, R.drawable.icon_tab_photo),
        Pair(R.string.special_effects, R.drawable.icon_tab_explore)
    )

    // 订阅结果回调
    private var subscribeCallback: (() -> Unit)? = null

    // 上次按下返回键的时间，用于双击退出
    private var lastBackPressTime: Long = 0

    // Fragment列表
    private var fragments: List<BaseFragment> = mutableListOf(FacesShapeComposeFragment(), MainFragment(), CartoonFragment())

    /**
     * 订阅结果回调
     */
    private val subLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Runs whatever the result code is. The stored callback is read and nulled in one
        // expression before it is invoked, so each launchSubscribe callback runs at most once.
        AppLogger.errorWithTag("sub", "MainActivity result = $it")
        if (it.resultCode == Activity.RESULT_OK) {
            AppLogger.errorWithTag("sub", "MainActivity 接收到订阅成功回调")
        }

        // 调用订阅回调
        subscribeCallback.also { subscribeCallback = null }?.invoke()
    }

    // ========== 生命周期方法 ==========

    override fun createBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    //  注册返回键回调，处理双击退出
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // A rating prompt restored with the activity gets its listener again.
        (supportFragmentManager.findFragmentByTag("ScorePopupDialog") as? ScorePopupDialog)?.setListener(ratingListener)

        // 设置Activity背景为黑色
        window.setBackgroundDrawableResource(R.color.black)

        // 注册到管理类
        ActivityUtil.addActivity(this)
        // Set on every creation so setNavigationVisible targets the newest instance.
        current = WeakReference(this)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {

            /**
             * 使用 OnBackPressedDispatcher
             * 识别所有返回触发方式（包括手势返回）
             */
            override fun handleOnBackPressed() {

                val now = System.currentTimeMillis()

                // Two presses within 2000 ms exit. For example, a press at t=10000 stores the time
                // and shows a toast. A press at 11500 then finishes, while a press at 12500 would
                // show the toast again and restart the window.
                if (now - lastBackPressTime < 2000) {
                    finish()
                } else {
                    lastBackPressTime = now
                    ToastUtils.showToast(
                        context = this@MainActivity,
                        message = this@MainActivity.getString(R.string.click_again_exit)  // 显示内容
                    )
                }


            }
        })

        // 显示WangZ角标
        showWzNumView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the WangZ badge collection started by showWzNumView.
        mWzNumJob?.cancel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // -1 when the extra is absent. Only indices inside the current fragment list update the
        // step. handleNotificationIntent may call setCurrentTab(3), which clears pendingIndex.
        // pendingIndex is then overwritten with this value, so a valid EXTRA_PAGE_INDEX wins over
        // the notification's page, and -1 leaves page 3 in place.
        val pageIndex = intent.getIntExtra("EXTRA_PAGE_INDEX", -1)

        if (pageIndex in fragments.indices) faceShapeViewModel.setStep(pageIndex)

        // 处理通知点击跳转
        handleNotificationIntent(intent)

        // 记录待显示页面
        pendingIndex = pageIndex

        // 切换到目标页面
        setCurrentTab()
    }

    override fun onPause() {
        // From here on, showPhotoFinishDialog ignores finish events until the next resume.
        super.onPause()

        // 标记应用在后台
        isForeground = false

    }

    override fun onResume() {

        // Avatar clicks are re-enabled or disabled on every resume, based on the current network
        // check.
        super.onResume()

        //如果网络不通  就不能开启头像编辑
        if (NetworkUtils.checkNetworkAndLog(this@MainActivity)) {
            setAvatarEnabled(true)
        } else {
            setAvatarEnabled(false)
        }

        // Any pending finish view is requested over binding.main on every return to the screen,
        // and VIP state is then refreshed.
        appViewModel.showFinishDialog(this, binding.main)

        // 标记应用在前台
        isForeground = true

        // 应用回到前台，刷新
        appViewModel.refreshVip()

    }

    override fun onStart() {
        super.onStart()
        mainViewModel.switchLanguage()
    }

    // ========== 初始化方法 ==========
    override fun initData() {

        // 获取跳转页面索引
        val index = intent?.getIntExtra("EXTRA_PAGE_INDEX", -1)
        // 记录待显示页面
        pendingIndex = index
        // A null intent gives step 0. An absent extra gives -1, which is passed on unchanged.
        // setCurrentTab later ignores it because it is out of range.
        faceShapeViewModel.setStep(index ?: 0)

        // 监听Tab选择变化
        binding.tabLayout.addOnTabSelectedListener(TabTextFormatter())

        // 监听ViewPager2页面变化
        binding.viewPage.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Becomes true on the first page selection and is never reset in this class.
                isVipShown = true

                // Keeps pageIndex and isFirstTabSelected in step with the visible page.
                faceShapeViewModel.setStep(position)

                // 统计页面
                trackPage(position)

                // 更新浮动视图可见性
                updateFloatingViewVisibility(position)

                // 更新引导层
                updateGuideVisibility()

                // 检查是否显示评分弹窗
                checkEvaluationPrompt(position)

                // 检查品牌活动
                checkBrandedPromo(position)

                // 记录当前页面索引
                SpUtil.putInt2("LAST_TAB_INDEX", position)
                // 完全手动更新tab视图（不使用Tab的selected状态）
                for (i in 0 until binding.tabLayout.tabCount) {
                    // Tab colours are applied by hand on each selection. The selected tab gets a
                    // plain icon and white text. Every other tab gets its icon tinted with
                    // white_alpha_50 via SRC_IN and the same colour for its text. Tabs without a
                    // custom view are skipped.
                    val tab = binding.tabLayout.getTabAt(i) ?: continue
                    val customView = tab.customView ?: continue
                    val tabIcon = customView.findViewById<android.widget.ImageView>(R.id.tab_icon)
                    val tabText = customView.findViewById<TextView>(R.id.tab_text)

                    if (i == position) {
                        tabIcon.clearColorFilter()
                        tabText.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.white))
                    } else {
                        tabIcon.setColorFilter(ContextCompat.getColor(this@MainActivity, R.color.white_alpha_50), android.graphics.PorterDuff.Mode.SRC_IN)
                        tabText.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.white_alpha_50))
                    }
                }
            }
        })

        // 监听会员状态
        lifecycleScope.launch {
            // Each VIP emission rebuilds all pages and re-evaluates the WangZ badge. The direct
            // setVipMode call below builds the pages synchronously, so setCurrentTab has an
            // adapter and a fragment list to check against.
            appViewModel.vipFlow.collect { isVip ->
                setVipMode(isVip)
                showWzNumView()
            }
        }

        // 设置初始VIP模式
        setVipMode(appViewModel.vipFlow.value)

        // 切换到目标页面
        setCurrentTab()

        // 处理通知点击跳转
        handleNotificationIntent(intent)
        // 更新Tab角标
        updateTabBadge()

        // 检查品牌活动
        checkBrandedPromo(index ?: -1)
    }

    override fun initViews() {
        // 初始化数据
        appViewModel.queryAllPhoto()
        // Whenever the current photo changes, the avatar image is reloaded from that photo's
        // photoOrigin.
        appViewModel.currentPhotoLiveData.observe(this) { loadUserAvatar(it) }
        // 观察处理状态变化
        appViewModel.statusLiveData.observe(this) { onTabStatusChanged(it) }
        // 观察待提交照片
        mainViewModel.photoWrapData.observe(this) { this.submitPhoto(it) }



        // 初始化PAG动画
        binding.pag.setPath("assets://pag/home_name.pag")
        binding.pag.setRepeatCount(-1)
        binding.pag.play()

        // 观察照片处理完成事件
        appViewModel.finishEvent.observe(this) { showPhotoFinishDialog(it) }

        // 状态变化时显示完成弹窗
        mainViewModel.enabledData.observe(this) { onBannerStateChanged(it) }

        // 观察Tab栏可见性
        mainViewModel.flagData.observe(this) { applyTabLayoutVisibilityFor(it) }

        // 引导层触摸时关闭
        binding.conGuide.setOnTouchListener { _, _ ->
            if (binding.conGuide.visibility == View.VISIBLE) {
                // Once dismissed, the false flag keeps updateGuideVisibility from showing the
                // guide again. Returning false leaves the touch unconsumed, so it still reaches
                // the views underneath.
                SpUtil.putBoolean2("home_user_huide", false)
                binding.conGuide.visibility = View.GONE
            }
            false
        }


        // 设置按钮
        binding.ivSetUp.bindClickAction { openSettings() }
        // 用户头像
        binding.ivUserAvatar.bindClickAction { openUserPhotoDialog() }
        // 订阅入口
        binding.ivSub.bindClickAction { showSubDialog() }
        // 活动入口
        binding.ivActive.bindClickAction { showPromoDialog() }

        // 显示View
        showViewIcon()

        // 更新引导层
        updateGuideVisibility()
    }


    /**
     * 设置会员模式，动态改变Tab和Fragment数量
     */
    private fun setVipMode(isVip: Boolean) {


        // The tab info list and the fragment list are rebuilt together and trimmed at the same
        // index. This keeps them the same length, which setCustomView relies on when it indexes
        // tabInfos by adapter position. Each call creates new fragment instances.
        val tabTemp = mutableListOf(
            Pair(R.string.face_shape_test_title, R.drawable.icon_tab_aiface),
            Pair(R.string.ai_portrait, R.drawable.icon_tab_photo),
            Pair(R.string.special_effects, R.drawable.icon_tab_explore),
            Pair(R.string.wangz_earn_vip, R.drawable.icon_tab_wang_z)
        )

        if (isVip) {
            // 会员模式：隐藏第4个Tab
            tabTemp.removeAt(3)
        }
        tabInfos = tabTemp

        val template = mutableListOf<BaseFragment>(FacesShapeComposeFragment(), MainFragment(), CartoonFragment(), WangZComposeFragment())
        if (isVip) {
            template.removeAt(3)
        }
        fragments = template

        // 重新创建适配器
        mainPagerAdapter = FragmentsAdapter(this, fragments)
        // A new adapter replaces the old one, which also drops the previous fragment set.
        binding.viewPage.adapter = mainPagerAdapter

        // 重新绑定TabLayoutMediator
        tabMediator?.detach()
        // The old mediator is detached first so the TabLayout is never driven by two mediators.
        // attach() repopulates the tabs and calls setCustomView once for each position.
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPage) { tab, position ->
            setCustomView(tab, position)
        }
        // The offscreen limit equals the page count (3 or 4), so every page stays created.
        tabMediator?.attach()

        // 设置ViewPager2预加载
        binding.viewPage.offscreenPageLimit = fragments.size
    }

    /**
     * 检查评分提示
     */
    private fun checkEvaluationPrompt(position: Int) {
        // The flag defaults to true and is cleared by showRatingDialog. The prompt is scheduled
        // 1000 ms after page 1 is selected.
        if (!SpUtil.getBoolean2("evaluation", true)) return

        if (position == 1) {
            binding.root.postDelayed({
                showRatingDialog()
            }, 1000)
        }
    }

    /**
     * 设置Tab布局可见性
     */
    private fun setTabLayoutVisible(isVisible: Boolean) {
        binding.tabLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 检查品牌活动
     */
    private fun checkBrandedPromo(index: Int) {
        // Shows only when both returned flags are true and the page is not 3. initData passes -1
        // here when there is no intent. The timestamp is stored and loading is set while the
        // dialog is up; the dialog's callback clears loading.
        val (isActive, shouldShow) = mainViewModel.checkBrandedStatus()
        if (isActive && shouldShow && index != 3) {
            SpUtil.putLong2("BRANDED_ACTIVE_DATE", System.currentTimeMillis())
            faceShapeViewModel.setLoading(true)

            BrandActiveDialog.show(supportFragmentManager) {
                faceShapeViewModel.setLoading(false)
            }
        }
    }

    /**
     * 统计页面（首页不统计）
     */
    private fun trackPage(pageIndex: Int) {
        // Page 0 is never reported.
        if (pageIndex != 0) {
            PageTracker.trackPage(pageIndex)
        }
    }

    /**
     * 设置头像是否可点击
     */
    private fun setAvatarEnabled(enabled: Boolean) {
        binding.ivUserAvatar.isEnabled = enabled
    }

    /**
     * 设置所有Tab是否可点击
     */
    fun setTabsEnabled(enabled: Boolean) {
        // Tabs without a view are skipped.
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.view?.isEnabled = enabled
        }
    }

    /**
     * 更新引导层可见性：仅在第二个Tab且未关闭过引导时显示
     */
    private fun updateGuideVisibility() {
        // The guide is visible only while the flag is still true (its default) and page 1 is
        // current.
        binding.conGuide.visibility =
            if (SpUtil.getBoolean2("home_user_huide", true) && binding.viewPage.currentItem == 1) View.VISIBLE else View.GONE
    }

    // ========== 内部类 ==========

    /**
     * Tab文本格式化监听器
     * 实现Tab选中时和未选中时的文本样式
     */
    private class TabTextFormatter : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
        /**
         * Tabs built through setCustomView carry no text, so the ?.let skips them. A tab that does
         * have text is rewritten as a span while it is selected.
         */
        override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab) {
            // Tab选中时，格式化文本
            tab.text?.toString()?.let { tab.text = AndroidUtils.makeLinkSpannable(it) }
        }

        /**
         * Converts the text back to a plain string, dropping the span added on selection.
         */
        override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
            // Tab未选中时，使用普通文本
            tab.text = tab.text?.toString()
        }

        override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
            // Tab重复选中时不处理
        }
    }

    /**
     * 设置Tab的自定义View
     * 创建图标+文本的自定义Tab样式
     */
    private fun setCustomView(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        // Inflated without a parent. position must be below tabInfos.size, which holds while
        // tabInfos and fragments match in length.
        val binding = TabItemBinding.inflate(LayoutInflater.from(this))

        // 设置图标
        binding.tabIcon.setImageResource(tabInfos[position].second)

        // 设置文本
        binding.tabText.text = getString(tabInfos[position].first)

        tab.customView = binding.root
    }

    /**
     * 切换到指定页面，默认使用待显示页面
     */
    fun setCurrentTab(index: Int? = pendingIndex) {
        // The default argument reads pendingIndex at call time. A null index does nothing. An
        // out-of-range index returns early and leaves pendingIndex set; for example, 3 is rejected
        // once VIP leaves three pages. A valid index jumps without animation, selects the tab,
        // updates the top bar and clears pendingIndex.
        index?.let {
            if (it < 0 || it >= fragments.size) {
                return
            }
            binding.viewPage.setCurrentItem(it, false)
            val tab = binding.tabLayout.getTabAt(it)
            tab?.let { currentTab ->
                currentTab.select()
                currentTab.text?.toString()?.let { text -> currentTab.text = AndroidUtils.makeLinkSpannable(text) }
            }
            updateFloatingViewVisibility(it)
            pendingIndex = null
        }
    }

    /**
     * 更新浮动视图可见性 根据Tab位置显示/隐藏顶部布局
     *
     */
    fun updateFloatingViewVisibility(position: Int) {
        // The top bar shows only on positions 1 and 2.
        binding.conTop.visibility = if (position != 0 && position!=3) View.VISIBLE else View.GONE


    }

    /**
     * 更新Tab角标显示
     */
    fun updateTabBadge() {

        // 获取处理状态
        val statuses = appViewModel.getAllStatuses()
        // An empty status list hides the badge.
        if (statuses.isEmpty()) {
            binding.tvNumber.visibility = View.GONE
            return
        }

        // 筛选出有结果的项
        val resultList = statuses.filter { it.status == TaskStatus.FINISH }

        val drawableId: Int
        val text: String

        // For example, three statuses with one FINISH give a green badge reading 1. Three statuses
        // with none finished give the plain badge reading 3.
        if (resultList.isNotEmpty()) {
            // 有结果：显示绿色角标 + 完成数量
            drawableId = R.drawable.icon_tab_badge_green
            text = getString(R.string.tab_badge_num, resultList.size)
        } else {
            // 无结果：显示普通角标 + 全部项目数量
            drawableId = R.drawable.icon_tab_badge
            text = getString(R.string.tab_badge_num, statuses.size)
        }

        // 布局完成后更新角标位置
        binding.tabLayout.post {
            // Posted so the TabLayout has been laid out and showTabBadge sees a real width.
            showTabBadge(text, drawableId)
        }
    }

    /**
     * 显示Tab角标TextView
     */
    fun showTabBadge(text: String, drawable: Int) {
        // 安全检查：确保 TabLayout 有Tab
        val tabCount = binding.tabLayout.tabCount
        // Also avoids dividing by zero below.
        if (tabCount == 0) return

        // 计算每个tab的宽度
        val tabWidth = binding.tabLayout.getWidth() / tabCount
        // 计算角标左边距
        val marginStart = tabWidth * 1.5f + DisplayUtils.instance.dpToPx(35f)

        val updateNumber = binding.tvNumber.apply {
            // 显示角标
            visibility = View.VISIBLE
            // 设置背景图片
            setBackgroundResource(drawable)
            // 设置文本
            setText(text)
        }

        // 设置左边距
        val params = updateNumber.layoutParams as ViewGroup.MarginLayoutParams
        // The offset is truncated to whole pixels.
        params.leftMargin = marginStart.toInt()
        updateNumber.setLayoutParams(params)
    }

    /**
     * 加载用户头像图标
     */
    private fun loadUserAvatar(photoBean: PhotoWrap) {
        // Glide scopes the request to this activity.
        Glide.with(this).load(photoBean.photoOrigin).into(binding.ivUserAvatar)
    }

    /**
     * 提交待处理的照片
     */
    private fun submitPhoto(submitData: PhotoWrap) {
        appViewModel.setCurrentPhoto(submitData)
    }

    /**
     * 显示照片处理完成弹窗
     */
    private fun showPhotoFinishDialog(photoFinishModel: PhotoFinishData?) {
        // clearFinishEvent runs only after the view has been shown. An event skipped here is left
        // as it is.
        if (!isForeground || photoFinishModel == null) return
        PhotoFinishView.show(this, photoFinishModel, binding.main)
        appViewModel.clearFinishEvent()
    }

    /**
     * 处理Tab状态变化
     */
    private fun onTabStatusChanged(taskStatuses: Pair<*, *>) {
        // The pair is ignored; any status change triggers a full recount.
        updateTabBadge()
    }

    /**
     * 状态变化时显示完成弹窗
     */
    private fun onBannerStateChanged(it: Boolean?) {
        // The value is ignored; every emission requests the finish view.
        appViewModel.showFinishDialog(this, binding.main)
    }

    /**
     * 应用Tab栏可见性
     */
    private fun applyTabLayoutVisibilityFor(visible: Boolean?) {
        // Throws if flagData emits null.
        setTabLayoutVisible(visible!!)
    }

    /**
     * 打开用户弹窗
     */
    private fun openUserPhotoDialog() {
        // Cleared while the sheet is open; userDialogListener.dismiss sets it back to true.
        isForeground = false
        UserDialogFragment.show(
            fragmentManager = supportFragmentManager,
            listener = userDialogListener,
            showPage = AvatarPageShow.All,
            titles = ButTitles.OK,
            dotting = UserPhotoEntrance.HomeTopRight )
    }


    /**
     * 打开设置页面
     */
    private fun openSettings() {
        SettingActivity.start(this)
    }

    /**
     * 显示订阅页面
     */
    private fun showSubDialog() {
        // Does not touch subscribeCallback.
        PurchaseActivity.start(this, subLaunch, "2", "2") {}
    }

    /**
     * 打开订阅页面，并记录订阅结果回调
     */
    fun launchSubscribe(sceneName: String, styleName: String, launchSubCallback: (() -> Unit)?) {
        // The callback is stored before launching, and subLaunch clears it when a result arrives.
        // A second launch before the result replaces the first callback.
        subscribeCallback = launchSubCallback
        PurchaseActivity.start(this, subLaunch, sceneName, styleName)
    }

    /**
     * Alias of launchSubscribe.
     */
    fun launchSubscription(sceneName: String, styleName: String, launchSubCallback: (() -> Unit)?) =
        launchSubscribe(sceneName, styleName, launchSubCallback)

    /**
     * 显示View
     */
    private fun showViewIcon() {
        // 订阅图标显示
        lifecycleScope.launch {
            // INVISIBLE keeps the icon's space. Any nonzero VIP level hides it.
            PrivilegeUtil.getVipLevel().collect {
                binding.ivSub.visibility = if (it != 0) View.INVISIBLE else View.VISIBLE
            }
        }
        // 活动图标显示
        val (isActive, _) = mainViewModel.checkBrandedStatus()
        // Evaluated once when the views are set up.
        binding.ivActive.visibility = if (isActive) View.VISIBLE else View.GONE
    }

    /**
     * Holds the running badge job so each showWzNumView call can cancel the previous one.
     */
    private var mWzNumJob: Job? = null

    fun showWzNumView() {
        // Cancelling first means only the latest collection can change wangZView.
        mWzNumJob?.cancel()
        mWzNumJob = lifecycleScope.launch {
            // vip用户  or 新手引导页面展示  → 不显示wzNumBadge
            val isVip = appViewModel.vipFlow.value
            val isShowTutorial = withContext(Dispatchers.IO) {
                // The tutorial flag defaults to true, so the badge stays hidden until it has been
                // stored as false.
                DataStoreUtil.getBooleanFlow(showRedeemTutorialKey, true).first()

            }
            // VIP state is read once when the job starts; later changes reach this code through
            // the vipFlow collector in initData, which calls this method again.
            if (isVip || isShowTutorial) {
                binding.wangZView.visibility = View.GONE
            } else {
                // 每天更新一次
                DataStoreUtil.getLongFlow(wangzTabBubbleUpdateTimeKey, 0L).distinctUntilChanged().flatMapLatest { lastTime ->
                    if (!DateUtil.isSameDay(lastTime, System.currentTimeMillis())) {
                        // If the last update was not today (0, the default, never is), the gold
                        // count is fetched. The same day yields -1, which hides the badge.
                        // flatMapLatest drops the previous inner flow whenever the stored time
                        // changes.
                        Repository.getCurrentTasksGoldCount().flowOn(Dispatchers.IO)
                    }  else {
                        flowOf(-1L)
                    }
                }.flowOn(Dispatchers.IO)
                    .collect {
                        // For example, a count of 12 posts a badge showing "+12".
                        if (it >= 0) {
                            binding.tabLayout.post {
                                showWzNumBadge(it)
                            }
                        } else {
                            binding.wangZView.visibility = View.GONE
                        }
                    }
            }

        }

    }

    private fun showWzNumBadge(wzNum: Long) {
        // 安全检查：确保 TabLayout 有Tab
        val tabCount = binding.tabLayout.tabCount
        // No tabs means setVipMode has not run yet.
        if (tabCount == 0) return

        binding.wangZView.visibility = View.VISIBLE
        // The click listener is reset on every update.
        binding.tvWangZNum.text = "+$wzNum"

        binding.wangZView.setOnClickListener {
            openWangZFragment()
        }
    }

    private fun openWangZFragment() {
        // With three pages this call is ignored and no WangZComposeFragment exists, so nothing
        // changes. Otherwise the WangZ page opens on its sub-tab 1.
        setCurrentTab(3)
        val fragment = mainPagerAdapter.fragments
            .find { it is WangZComposeFragment } as? WangZComposeFragment
        fragment?.selectTab(1)
    }

    private fun showRatingDialog() {
        // Cleared before showing, so later visits to page 1 no longer schedule the prompt.
        SpUtil.putBoolean2("evaluation", false)
        ScorePopupDialog.show(supportFragmentManager, lifecycle, ratingListener)


    }

    /**
     * Built during construction, so onCreate can reattach it to a restored dialog.
     */
    private val ratingListener = object : ScorePopupListener {
        override fun onConfirm() {
            // Confirm starts an in-app review, and close shows a thank-you toast.
            AndroidUtils.requestInAppReview(this@MainActivity)
        }
        override fun onClose() { ToastUtils.showToast(
            context = this@MainActivity,
            message = this@MainActivity.getString(R.string.thank_score)  // 显示内容
            ) }
    }

    /**
     * 显示活动弹窗
     */
    private fun showPromoDialog() {
        BrandActiveDialog.show(supportFragmentManager)
    }

    /**
     * 处理通知跳转Intent
     */
    private fun handleNotificationIntent(intent: Intent) {
        // Acts only when the notification flag is true and the index is at least 0. The index
        // selects the WangZ page's sub-tab. When VIP leaves no page 3, setCurrentTab ignores the
        // jump and no fragment is found.
        val fromNotification = intent.getBooleanExtra("EXTRA_FROM_NOTIFICATION", false)
        val styleIndex = intent.getIntExtra("EXTRA_FROM_NOTIFICATION_INDEX", -1)

        if (fromNotification && styleIndex >= 0) {
            setCurrentTab(3)
            val fragment = mainPagerAdapter.fragments
                .find { it is WangZComposeFragment } as? WangZComposeFragment
            fragment?.selectTab(styleIndex)
        }
    }

}
