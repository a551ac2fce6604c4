package tracking

import analytics2.PhotoEvents

/** Reports the rewards offer shown after the paywall closes. */
object TrackingSystem {
    fun purchase() = PhotoEvents.showRewardsWindow()
}
