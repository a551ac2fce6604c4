/*
 * Base for ad loaders. Setting a listener stores it through the superclass and then starts loading
 * at once via the overridable startLoad. Any exception thrown from startLoad is logged and
 * swallowed.
 */
package app.ads.loader

import ad.AdProcessor.AdCallback
import ad.AdProcessor.BaseAdProcessor
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.utils.AppLogger

/**
 * 广告 SDK 加载类 的通用基类
 */
abstract class AdLoader2(val adUnit : AdUnit) : BaseAdProcessor() {
    override fun setListener(listener : AdCallback) {
        super.setListener(listener)
        try {
            startLoad(listener)
        } catch (e : Exception) {
            AppLogger.info("Mintegral 初始化异常 ")
        }
    }

    // 正式发起加载行为
    open fun startLoad(listener : AdCallback) {
        AppLogger.info("start load Admob AD : ${adUnit.adStyle}")
    }
}
