/*
 * Holds one ad's loaded object, its bound event listener and a loading flag that observers can
 * watch while a request runs.
 */
package app.ads

import androidx.lifecycle.MutableLiveData

abstract class AdHolder(mAdId: String) {
    var adId = ""
    var listener: AdEventListener? = null
        private set
    var adObject: Any? = null
    val loading = MutableLiveData(false)
    open fun setListener(listener: AdEventListener?) {
        this.listener = listener
    }

    /**
     * Not open, so it always writes the field even where a subclass overrides setListener.
     */
    fun bindListener(listener: AdEventListener?) {
        this.listener = listener
    }

}
