/*
 * A debug screen that shows the user's VIP flags, remaining VIP time, VIP level and coin count. It
 * also offers buttons that open the Google and AppLovin ad debug tools, local notifications, an
 * activity dialog, log viewers and the purchase page with a chosen style. Each status text is
 * filled by its own lifecycleScope coroutine that collects a flow from PrivilegeUtil or
 * Repository, mostly upstream on Dispatchers.IO, and writes to binding on the main thread.
 * onCreate sets binding before initViews wires every collector and click action once. The
 * redeem-code radio group both mirrors and rewrites the redeem-code VIP state, and the AppLovin
 * path shares its init flag with BaseApplovinMAdProcessorImpl.
 */
package com.elvolor.photo.debug

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.elvolor.photo.R
import com.elvolor.photo.base.BaseActivity
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.lib.ad.sdk.processor.applovinm.BaseApplovinMAdProcessorImpl
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.utils.AlbumPickContract
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.LogDebugManager
import com.elvolor.photo.utils.NotificationHelper
import com.elvolor.photo.utils.NotificationType
import com.elvolor.photo.utils.ViewClickBinder
import com.elvolor.photo.view.BrandActiveDialog
import com.google.android.ads.mediationtestsuite.MediationTestSuite
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import app.databinding.ActivityDebugBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import okhttp3.internal.toLongOrDefault
import java.util.concurrent.TimeUnit

class DebugActivity : BaseActivity<ActivityDebugBinding>() {

    /**
     * Scoped to this activity; its liveData feeds the log list and its testChat receives picked
     * image URLs.
     */
    private val viewModel: DebugViewModel by viewModels()

    private val adapter = PairListAdapter()

    /**
     * 样式名称：1到8
     */
    private val styleNames = (1..8).map { "${it}" }.toTypedArray()

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, DebugActivity::class.java))
        }
    }

    /**
     * Registered as a field so registration happens before the activity is started, as the
     * Activity Result API requires; showStyleDialog passes it to PurchaseActivity.start and
     * results arrive in onStyleResult.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onStyleResult(it)
    }

    /**
     * The album picker yields null when nothing is picked, and that case is skipped; a non-null
     * URL is forwarded to the view model.
     */
    private val imageLauncher =
        registerForActivityResult(AlbumPickContract()) {
            it?.let { url ->
                viewModel.testChat(url)
            }
        }

    private fun onStyleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {

        }
    }


    private fun checkGoldVip() {
        lifecycleScope.launch {
            PrivilegeUtil.isGoldVip()
                .flowOn(Dispatchers.IO)
                .collect {
                    binding.goldVipText.text = "金币vip: $it"
                }
        }
    }

    private fun checkGoldVipRemain() {
        lifecycleScope.launch {
            PrivilegeUtil.getGoldVipRemain()
                .flowOn(Dispatchers.IO)
                .collect {
                    AppLogger.infoWithTag("DebugActivity", "金币vip剩余时间 :$it ")
                    // The remaining time is split into days plus the leftover hours, minutes and
                    // seconds, e.g. 90,061,000 ms gives toDays 1, toHours 25 % 24 = 1, toMinutes
                    // 1501 % 60 = 1, toSeconds 90061 % 60 = 1.
                    val days = TimeUnit.MILLISECONDS.toDays(it)
                    val hours = TimeUnit.MILLISECONDS.toHours(it) % 24
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(it) % 60
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(it) % 60
                    val formatted = String.format("%d天 %d小时 %d分钟 %d秒", days, hours, minutes, seconds)
                    binding.goldVipRemainText.text = "金币VIP剩余时长：$formatted"
                }
        }
    }

    private fun checkRedeemCodeVip() {
        lifecycleScope.launch {
            PrivilegeUtil.isRedeemCodeVipF()
                .flowOn(Dispatchers.IO)
                .collect {
                    binding.redeemCodeVipText.text = "兑换码vip: $it"
                }
        }
    }

    private fun checkRedeemCodeVipRemain() {
        lifecycleScope.launch {
            PrivilegeUtil.getRedeemCodeVipRemainF()
                .flowOn(Dispatchers.IO)
                .collect {
                    AppLogger.infoWithTag("DebugActivity", "兑换码vip剩余时间 :$it ")
                    // Same split as the gold VIP remainder, applied to the redeem-code remainder.
                    val days = TimeUnit.MILLISECONDS.toDays(it)
                    val hours = TimeUnit.MILLISECONDS.toHours(it) % 24
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(it) % 60
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(it) % 60
                    val formatted = String.format("%d天 %d小时 %d分钟 %d秒", days, hours, minutes, seconds)
                    binding.redeemCodeVipRemainText.text = "兑换码VIP剩余时长：$formatted"
                }
        }
    }

    private fun checkSubVip() {
        lifecycleScope.launch {
            PrivilegeUtil.isSubVip()
                .flowOn(Dispatchers.IO)
                .collect {
                    binding.subVipText.text = "订阅vip：${it}"
                }
        }
    }

    private fun checkVipLevel() {
        lifecycleScope.launch {
            // Unlike the other status flows there is no flowOn here, so the upstream runs on
            // lifecycleScope's main dispatcher.
            PrivilegeUtil.getVipLevel()
                .collect {
                    binding.vipLevelText.text = "vip等级：$it"
                }
        }
    }

    override fun createBinding(): ActivityDebugBinding {
        return ActivityDebugBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned and attached before initViews, because every collector and
        // click binding there reads it.
        binding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initData()
    }

    override fun initData() {

    }

    override fun initViews() {
        // Runs first so the radio group listener is in place before the other collectors start.
        setupRedeemCodeToggle()
        checkSubVip()
        checkRedeemCodeVip()
        checkGoldVip()
        checkVipLevel()
        checkRedeemCodeVipRemain()
        checkGoldVipRemain()
        binding.logRecycler.adapter = adapter
        binding.logRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Observer registration waits until the activity is at least STARTED; observe is tied to
        // this activity, so list updates stop once it is destroyed.
        lifecycleScope.launchWhenStarted { observeStyles() }

        ViewClickBinder.bindClickAction(binding.adTest) { runAdTest() }
        ViewClickBinder.bindClickAction(binding.applovin) { runApplovinDebug() }
        ViewClickBinder.bindClickAction(binding.log) { openLogViewer() }
        ViewClickBinder.bindClickAction(binding.log2) { openSecondLogViewer() }
        ViewClickBinder.bindClickAction(binding.butSubStyle) { showStyleDialog() }

        lifecycleScope.launch {
            // Each emission from getAllHistory is shown as the coin count text.
            Repository.getAllHistory()
                .flowOn(Dispatchers.IO)
                .collect {
                    binding.goldText.text = "金币：$it"
                }
        }
        // Bound with a plain listener rather than ViewClickBinder, so repeated taps each launch a
        // coroutine.
        binding.addGoldButton.setOnClickListener { onSyncCoinsClick(it) }

        ViewClickBinder.bindClickAction(binding.notice) { showOneThirdNotice() }
        ViewClickBinder.bindClickAction(binding.notice1) { showReachTargetNotice() }
        ViewClickBinder.bindClickAction(binding.butActivity) { showFragmentDialog() }
    }

    private fun observeStyles() {
        viewModel.liveData.observe(this) { data ->
            adapter.setItems(data)
        }
    }

    private fun runAdTest() {
        // 打开Google广告加载测试工具
        initAds()
    }

    private fun runApplovinDebug() {
        // 展示Applovin广告的debug信息
        initApplovin()
    }

    private fun showReachTargetNotice() {
        // 展示提醒通知栏
        NotificationHelper.showNotificationFor(this, NotificationType.REACH_TARGET)
    }

    private fun showFragmentDialog() {
        // 展示活动Dialog弹窗
        BrandActiveDialog.show(supportFragmentManager)
    }

    private fun openLogViewer() {
        AppLogger.showLogger(this)
    }

    private fun openSecondLogViewer() {
        // Open viewer
        LogDebugManager.openDebugLog(this)
    }

    private fun showStyleDialog() {
        AlertDialog.Builder(this)
            .setTitle("选择样式")
            .setItems(styleNames) { _, which ->
                val styleName = styleNames[which]
                // The picked entry is one of "1" to "8", chosen by the dialog index, and is passed
                // as the style argument, with empty strings for the other two text arguments and
                // an empty callback.
                PurchaseActivity.start(this, resultLauncher, "", styleName, "") {

                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun showOneThirdNotice() {
        NotificationHelper.showNotificationFor(this, NotificationType.ONE_THIRD)
    }

    private fun setupRedeemCodeToggle() {
        // 当VIP状态变化时，更新单选按钮状态
        lifecycleScope.launch {
            // RadioGroup.check also fires the change listener below whenever the selection
            // actually changes, so an emission that flips the selection runs the matching write as
            // well.
            PrivilegeUtil.isRedeemCodeVipF().flowOn(Dispatchers.IO).collect { isVip ->
                binding.redeemCodeGroup.check(
                    if (isVip) R.id.radio_redeem_code else R.id.radio_no_redeem_code
                )
            }
        }

        // 设置单选按钮切换监听
        binding.redeemCodeGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio_redeem_code -> {
                    lifecycleScope.launch {
                        // The value 300000 is passed to updateRedeemCodeVipDays unchanged.
                        PrivilegeUtil.updateRedeemCodeVipDays(300000)
                    }
                }

                R.id.radio_no_redeem_code -> {
                    lifecycleScope.launch {
                        // Stores 0 under the redeem-code VIP time key, so the redeem-code flows
                        // read that zero value from then on.
                        DataStoreUtil.setLong(
                            AppPreferences.getRedeemCodeVipTimeKey(), 0L
                        )
                    }
                }
            }
        }

    }

    fun onSyncCoinsClick(view: View?) {
        lifecycleScope.launch {
            // Non-numeric or empty input falls back to 0, e.g. "abc" gives 0L while "500" gives
            // 500L, and that number goes to Repository.removePhoto.
            val goldSize = binding.addGoldEdit.text.toString().toLongOrDefault(0L)
            Repository.removePhoto(goldSize)
        }
    }

    /**
     * init the Google Mobile Ads sdk
     */
    private fun initAds() {
        // Initialization finishes asynchronously and reports through onAdsInitialized, while the
        // test suite below is launched right away without waiting for that callback.
        MobileAds.initialize(this) { initStatus ->
            onAdsInitialized(initStatus)
        }
        /**
         * Google广告加载测试工具
         */
        MediationTestSuite.launch(this@DebugActivity)
    }

    /**
     * init the AppLovin sdk and show its mediation debugger
     */
    private fun initApplovin() {
        // The flag is shared with the ad processor, so a tap after the SDK is up by either path
        // skips initialization and opens the debugger directly.
        if (!BaseApplovinMAdProcessorImpl.isSdkInitialized) {
            val settings: AppLovinSdkSettings = AppLovinSdk.getInstance(applicationContext).settings
            settings.setVerboseLogging(false)
            val initConfigBuilder: AppLovinSdkInitializationConfiguration.Builder = AppLovinSdkInitializationConfiguration.builder(
                "YOUR_APPLOVIN_SDK_KEY",
                applicationContext
            ).setMediationProvider(AppLovinMediationProvider.MAX)
            val initConfig = initConfigBuilder.build()
            // The debugger is shown only from this callback on the first tap, once the SDK reports
            // its configuration.
            AppLovinSdk.getInstance(applicationContext).initialize(initConfig) { configuration ->
                this.onApplovinInitialized(configuration)
            }
        } else {
            val sdk: AppLovinSdk = AppLovinSdk.getInstance(this)
            sdk.showMediationDebugger()
        }
    }

    /**
     * Receives the per-adapter initialization states, keyed by adapter class name, from
     * MobileAds.initialize.
     */
    private fun onAdsInitialized(initializationStatus: InitializationStatus) {
        // 适配器的初始化状态映射
        val statusMap: Map<String, AdapterStatus> = initializationStatus.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            val status = statusMap[adapterClass]
        }
    }

    private fun onApplovinInitialized(configuration: AppLovinSdkConfiguration) {
        // Setting the flag here makes later taps take the direct showMediationDebugger branch in
        // initApplovin.
        BaseApplovinMAdProcessorImpl.isSdkInitialized = true
        val sdk: AppLovinSdk = AppLovinSdk.getInstance(this)
        // Show the mediation debugger UI
        sdk.showMediationDebugger()
    }

}
