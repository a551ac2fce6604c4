/*
 * Loads cartoon style categories and converts a photo into a cartoon through Repository,
 * publishing results as LiveData and loading state as a StateFlow. getCartoonData keeps an
 * in-memory category cache and reuses it. faceChangingCartoon starts a remote task and polls it
 * until a result URL arrives. Each conversion posts a URL and title pair to cartoonResult, with a
 * null URL on failure.
 */
package com.elvolor.photo.ui.carresult

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import settings.AppSettings

class CartoonViewModel : ViewModel() {


    private val mutableCartoonList = MutableLiveData<List<RespMainCategory>>()

    val cartoonList: LiveData<List<RespMainCategory>> = mutableCartoonList

    /**
     * Cache for getCartoonData; an empty list counts as not loaded, so the next call fetches
     * again.
     */
    private var categories = listOf<RespMainCategory>()

    /** isLoading is true while getCartoonData fetches the list from the server. */
    data class UiState(val isLoading: Boolean = false)
    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState


    /**
     * Cold, endless flow that runs only while collected and looks up the string resource id again
     * on every emission.
     */
    val processTextFlow = flow {
        while (true) {
            emit(AndroidUtils.getStringRes(AppSettings.getStringResId()))
            kotlinx.coroutines.delay(3000) // Wait 3 seconds before emitting the next text
        }
    }

    fun faceChangingCartoon(imgUrl: String, style: String, title: String) {
        AppLogger.infoWithTag("CartoonViewModel","换脸卡通:" + imgUrl + ",style:" + style)

        viewModelScope.launch {
            try {
                // first() throws if the flow ends without emitting, and the catch below handles
                // that as a failure.
                val queue = Repository.crossCartoonCreate(Uri.parse(imgUrl), style).first()
                val taskId = queue.taskId
                var resultUrl = queue.urlData?.data?.resultUrl ?: ""
                // Poll the task every second until a result URL is available; a task that is no
                // longer pending without one has failed.
                while (resultUrl.isEmpty()) {
                    delay(1000)
                    val result = Repository.crossDressQuery(
                        Repository.resolveQueueType(style),
                        taskId
                    ).first()
                    resultUrl = result.urlData?.data?.resultUrl ?: ""
                    // error() throws an IllegalStateException, which stops polling and posts a
                    // null URL.
                    if (resultUrl.isEmpty() && !result.pending) error("task $taskId ended with status ${result.status}")
                }
                mutableCartoonResult.postValue(resultUrl to title)
            } catch (ex: Exception) {
                AppLogger.errorWithTag("CartoonViewModel","换脸卡通异常:" + ex)
                mutableCartoonResult.postValue(null to title)
            }
        }
    }


    /**
     * Initialized during construction, before any launched coroutine can post to it.
     */
    private val mutableCartoonResult = MutableLiveData<Pair<String?, String>>()
    val cartoonResult: LiveData<Pair<String?, String>> = mutableCartoonResult

    fun getCartoonData() {
        viewModelScope.launch {
            if (categories.isNotEmpty()) {
                // Posting a copy means observers never get the cached list object itself.
                mutableCartoonList.value = categories.toList()
                return@launch
            }
            mutableUiState.value = UiState(isLoading = true)
            // The finally block clears the loading flag even when the fetch throws.
            val list = try { Repository.getMainCartoon().firstOrNull() } finally { mutableUiState.value = UiState() }
            categories = list?.child_list ?: emptyList()
            mutableCartoonList.value = categories.toList()
        }
    }

    companion object
}
