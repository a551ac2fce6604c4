/*
 * Provides a shared main-thread handler and cached thread pool, plus helpers that run a block on
 * the main looper and set LiveData from any thread.
 */
package app.threading

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.elvolor.photo.utils.handler.SafeHandler
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

val MAIN_HANDLER = (SafeHandler(Looper.getMainLooper()))

val BACKGROUND_EXECUTOR: ExecutorService = Executors.newCachedThreadPool()

fun <T> ktxRunOnUi(value: T, block: T.() -> Unit) {
    MAIN_HANDLER.post { value.block() }
}

fun <T> MutableLiveData<T>.setLiveDataOnUi(value: T) {
    // On the main thread the value is set at once; elsewhere postValue is queued through the
    // handler.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = value
    } else {
        ktxRunOnUi(this) { postValue(value) }
    }
}
