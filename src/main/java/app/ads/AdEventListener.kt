/*
 * Declares the callbacks a shown ad reports, from impression and click through reward, time-out
 * and close. The nested abstract default only logs each event, so subclasses override just the
 * ones they act on.
 */
package app.ads

import com.elvolor.photo.utils.AppLogger

interface AdEventListener {
    fun onImpressionFail()
    fun onClick()
    fun onEarnedReward()
    fun onVideoPlayFinished()
    fun onTimeOver()
    fun onImpression()
    fun onClosed(reason: Int)
    /**
     * Most handlers put this instance into the log text, while onTimeOver and onImpression log
     * fixed text. onClosed does not log its reason.
     */
    abstract class DefaultAdEventListener : AdEventListener {
        override fun onImpressionFail() {
            AppLogger.info("onImpressionFail$this")
        }

        override fun onClick() {
            AppLogger.info("onClick $this")
        }

        override fun onEarnedReward() {
            AppLogger.info("onEarnedReward $this")
        }

        override fun onVideoPlayFinished() {
            AppLogger.info("onVideoPlayFinished $this")
        }

        override fun onTimeOver() {
            AppLogger.info("onTimeOver ")
        }

        override fun onImpression() {
            AppLogger.info("onImpression")
        }

        override fun onClosed(reason: Int) {
            AppLogger.info("onClosed $this")
        }
    }
}
