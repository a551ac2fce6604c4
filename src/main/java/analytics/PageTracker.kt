package analytics

import analytics2.PhotoEvents

/** Reports a main tab's page as shown. */
object PageTracker {
    fun trackPage(pageIndex: Int) = PhotoEvents.showHome(pageIndex)
}
