package reporting

import analytics2.PhotoEvents

/** Reports a click on a rewards task of the given type. */
object EventReporter {
    fun report(type: String) = PhotoEvents.clickRewardsTask(type)
}
