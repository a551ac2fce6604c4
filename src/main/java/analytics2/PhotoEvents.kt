/*
 * Maps screen views and button taps to fixed event names and sends them through logEvent, which
 * turns up to three optional strings into a parameter map for EventTracker.trackEvent. Most
 * methods write a debug log line and then call logEvent, while reportLaunchEnd and reportStartShow
 * call the tracker directly with no parameters. State is kept in two places: lastHomeIndex in
 * memory, so repeated home tab views are reported once, and per-reward-type first-claim flags in
 * SpUtil, which showRewardsSucceedClaim reads and clears.
 */
package analytics2

import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.SpUtil
import settings.AppSettings

object PhotoEvents {

    /**
     * Returns the object itself, so PhotoEvents.instance and PhotoEvents share the same state.
     */
    val instance get() = this

    /**
     * Reports a home tab only when its index differs from the last one reported. For example,
     * calls with 1, 1, 2 send photo and then cartoon.
     */
    fun showHome(index: Int) {
        // 同一页重复曝光不再上报
        if (index == lastHomeIndex) {
            return
        }
        lastHomeIndex = index
        // Any index other than 0, 1 or 2, negatives included, is reported as rewards.
        val type = when (index) {
            0 -> "faceshape"
            1 -> "photo"
            2 -> "cartoon"
            else -> "rewards"
        }
        // Most events here log under the FireBaseDotting tag before sending, but several rewards
        // and face-shape events send without a log line.
        AppLogger.debug("FireBaseDotting", "首页曝光 $type")
        logEvent("home_show", type)
    }

    /** A result screen shown (the cartoon result). */
    fun trackScreen(contentType: String) = showResult(contentType)

    /** A half-screen window shown (the cartoon style sheet). */
    fun showPage(contentType: String) = showOtherWindow(contentType)

    fun showCamera(type: String) {
        AppLogger.debug("FireBaseDotting", "相机曝光 $type")
        logEvent("camera_show", type)
    }

    /**
     * 长流程B1点击
     */
    fun clickLongB1(contentType: String) {
        AppLogger.debug("FireBaseDotting", "长流程B1页点击按钮 $contentType")
        logEvent("long_B1_click", contentType)
    }

    /**
     * 长流程页面曝光
     */
    fun showLongPage(contentType: String) {
        AppLogger.debug("FireBaseDotting", "页面曝光 $contentType")
        logEvent("long_page_show", contentType)
    }

    /**
     * 结果页曝光
     */
    fun showResult(contentType: String, groupId: String = "2", isVip: Boolean? = null) {
        // An explicit isVip wins, and only null falls back to the stored setting. The flag becomes
        // "1" for VIP and "2" otherwise.
        val isVipPar = isVip ?: AppSettings.isVip()
        val finalIsVip = if (isVipPar) "1" else "2"
        AppLogger.debug("FireBaseDotting", "结果页曝光 $contentType $groupId")
        logEvent("result_show", contentType, groupId, finalIsVip)
    }

    /**
     * 其他弹窗/半屏曝光
     */
    fun showOtherWindow(contentType: String) {
        AppLogger.debug("FireBaseDotting", "其他弹窗/半屏曝光 $contentType")
        logEvent("other_window_show", contentType)
    }

    /**
     * 生成写真按钮点击
     */
    fun clickPhotoGenerate() {
        AppLogger.debug("FireBaseDotting", "生成写真按钮点击")
        logEvent("photo_generate_click")
    }

    /**
     * 写真内页曝光
     */
    fun showPhotoInner(contentType: String) {
        AppLogger.debug("FireBaseDotting", "写真内页曝光 $contentType")
        logEvent("photo_inner_show", contentType)
    }

    /**
     * 详情页曝光
     */
    fun showPhotoDetail(contentType: String) {
        AppLogger.debug("FireBaseDotting", "详情页曝光 $contentType")
        logEvent("photo_detail_show", contentType)
    }

    /**
     * 处理页曝光
     */
    fun showPhotoProcess(contentType: String, groupId: String = "2") {
        AppLogger.debug("FireBaseDotting", "处理页曝光 $contentType $groupId")
        logEvent("photo_process_show", contentType, groupId)
    }

    /**
     * Starts at -1, which no tab index matches, so the first home view is always reported. This
     * object never resets it, so returning to the same tab later stays silent until a different
     * tab is shown.
     */
    var lastHomeIndex = -1

    fun clickFaceShapeQuestion(contentType: String, contentId: String) {
        AppLogger.debug("FireBaseDotting", "脸型-问卷页点击 $contentType $contentId")
        logEvent("faceshape_question_click", contentType, contentId)
    }

    fun showFaceShapeQuestion(contentType: String) {
        AppLogger.debug("FireBaseDotting", "脸型-问卷页曝光 $contentType")
        logEvent("faceshape_question_show", contentType)
    }

    fun clickFaceShapeResult(contentType: String) {
        logEvent("faceshape_result_click", contentType)
    }

    fun showRewardsFull() {
        logEvent("rewards_full_show")
    }

    fun clickRewardsFull(contentType: String) {
        logEvent("rewards_full_click", contentType)
    }

    fun showRewardsExchange() {
        logEvent("rewards_exchange_show")
    }

    fun reportRewardsExchangeSucceed(contentType: String) {
        logEvent("rewards_exchange_options_succeed", contentType)
    }

    fun showRewardsSucceedClaim(isAd: Int) {
        // Each branch reads a first-claim flag that defaults to true and clears it on that first
        // read, so the first claim of a reward type reports "1" and every later claim reports "2".
        // isAd values 1, 2 and 3 have their own keys, and any other value shares the bubble key.
        val content_type = when (isAd) {
            1 -> {
                var isFirst = SpUtil.getBoolean2("FIRST_TASK_LUCKY_SPIN_REWARDS_SUCCEED", true)
                if (isFirst) {
                    SpUtil.putBoolean2("FIRST_TASK_LUCKY_SPIN_REWARDS_SUCCEED", false)
                }
                isFirst
            }

            2 -> {
                var isFirst = SpUtil.getBoolean2("FIRST_TASK_NEWCOMER_REWARDS_SUCCEED", true)
                if (isFirst) {
                    SpUtil.putBoolean2("FIRST_TASK_NEWCOMER_REWARDS_SUCCEED", false)
                }
                isFirst
            }

            3 -> {
                var isFirst = SpUtil.getBoolean2("FIRST_TASK_MORE_GOLD_REWARDS_SUCCEED", true)
                if (isFirst) {
                    SpUtil.putBoolean2("FIRST_TASK_MORE_GOLD_REWARDS_SUCCEED", false)
                }
                isFirst
            }

            else -> {
                var isFirst = SpUtil.getBoolean2("FIRST_TASK_BUBBLE_REWARDS_SUCCEED", true)
                if (isFirst) {
                    SpUtil.putBoolean2("FIRST_TASK_BUBBLE_REWARDS_SUCCEED", false)
                }
                isFirst
            }
        }.let { if (it) "1" else "2" }
        // The raw isAd number is also sent, as content_id.
        logEvent("rewards_succeed_claim_show", content_type, isAd.toString())
    }

    fun clickRewardsSucceedClaim(rewards: Int, isAd: Int) {
        logEvent("rewards_succeed_claim_click", rewards.toString(), isAd.toString())
    }

    fun clickRewardsTask(type: String) {
        logEvent("rewards_task_click", type)
    }

    fun showRewardsWindow() {
        logEvent("rewards_window_show")
    }

    fun clickRewardsWindow(type: String) {
        logEvent("rewards_window_click", type)
    }

    fun showRewardsWheel() {
        logEvent("rewards_wheel_show")
    }

    fun clickRemindWindow(type: String) {
        AppLogger.debug("FireBaseDotting", "每日提醒解锁窗口点击 $type")
        logEvent("remind_window_click", type)
    }

    fun showVip(contentId: String) {
        AppLogger.debug("FireBaseDotting", "订阅展示; vip_show; $contentId")
        // The named argument skips contentType, so only content_id is set.
        logEvent("vip_show", contentId = contentId)
    }

    fun clickVip(contentId: String) {
        AppLogger.debug("FireBaseDotting", "订阅点击; vip_click; $contentId")
        logEvent("vip_click", contentId = contentId)
    }

    fun reportVipSuccess(contentId: String) {
        AppLogger.debug("FireBaseDotting", "订阅成功; vip_success; $contentId")
        logEvent("vip_success", contentId = contentId)
    }

    fun reportLaunchEnd() {
        // Bypasses logEvent, so the event carries only the index entry that EventTracker adds.
        EventTracker.trackEvent("launch_end")
    }

    fun reportStartShow() {
        EventTracker.trackEvent("start_show")
    }

    /**
     * 人物头像框-点击上传照片按钮
     */
    fun clickPortraitUpload() {
        AppLogger.debug("FireBaseDotting", "人物头像框-点击上传照片按钮")
        logEvent("portrait_upload_click")
    }

    fun clickFaceShapeUnlock(contentType: String, contentId: String) {
        logEvent("faceshape_unlock_click", contentType, contentId)
    }

    /**
     * 统一封装事件日志
     * @param groupId 分组
     */
    fun logEvent(
        eventName: String,
        contentType: String? = null,
        contentId: String? = null,
        groupId: String? = null
    ) {
        // Null arguments are left out of the map rather than sent as empty values. An event with
        // no arguments still reaches the tracker, with an empty map.
        val params = mutableMapOf<String, Any>()
        contentType?.let { params["content_type"] = it }
        contentId?.let { params["content_id"] = it }
        groupId?.let { params["group_id"] = it }

        EventTracker.trackEvent(eventName, params)
    }
}
