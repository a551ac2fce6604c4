package tracking

import analytics2.PhotoEvents

/** Reports the redeem (exchange) screen as shown. */
object EventTracker {
    fun onRedeemScreenShown() = PhotoEvents.showRewardsExchange()
}
