/*
 * Backs a photo-processing screen: it starts repository requests in viewModelScope and publishes
 * their outcomes through LiveData. changeFaceCartoon creates a cartoon task, then polls it until a
 * result URL arrives or the task fails. faceGenderDetection runs a gender check and, on success,
 * reports the newest stored photo. delPhoto removes the preset model photo from the database. The
 * two boolean flags are plain UI state that callers set directly.
 */
package com.elvolor.photo.ui.process

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.utils.getStringRes
import settings.AppSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ProcessViewModel : ViewModel() {

    companion object

    /**
     * 性别检测的结果：是否成功，以及最新的图片
     */
    private val _genderResult = MutableLiveData<Pair<Boolean, PhotoWrap?>>()
    val genderResult: LiveData<Pair<Boolean, PhotoWrap?>> = _genderResult

    /**
     * 换面卡通的结果
     */
    private val _cartoonResult = MutableLiveData<String?>()
    val cartoonResultLive: LiveData<String?> = _cartoonResult

    private val _cartoonLoading = MutableLiveData(false)
    /**
     * Exposed as MutableLiveData, so observers can also write this flag, not just
     * setCartoonLoading.
     */
    val cartoonLoadingLive: MutableLiveData<Boolean> = _cartoonLoading

    private val _processing = MutableLiveData(false)
    val processingLive: MutableLiveData<Boolean> = _processing


    /**
     * Cold, endless flow: each collector gets its own loop, which re-reads the text resource every
     * 3 seconds and stops only when the collecting coroutine is cancelled.
     */
    val processTextFlow: Flow<String> = flow {
        while (true) {
            val text = getStringRes(AppSettings.instance.getProcessTextRes())
            emit(text)
            delay(3000) // 每隔3秒更新
        }
    }


    fun changeFaceCartoon(imgUrl: String, style: String) {
        AppLogger.infoWithTag("ProcessViewModel", "换脸卡通:$imgUrl,style:$style")
        val isLocalImg = !imgUrl.contains("AvatarFolder/1")

        viewModelScope.launch {
            try {
                val createResult =
                    Repository.crossCartoonCreate(Uri.parse(imgUrl), style).first()
                AppLogger.infoWithTag("ProcessViewModel", "createResult:$createResult")
                val taskId = createResult.taskId
                // An empty string means the task is not finished yet; if the create call already
                // returns a URL, the polling loop is skipped.
                var resultUrl = createResult.urlData?.data?.resultUrl ?: ""
                // 轮询直到拿到结果地址
                while (resultUrl.isEmpty()) {
                    delay(2500)
                    // The queue type is resolved from the style again on every poll, before each
                    // query for taskId.
                    val dclass = Repository.resolveQueueType(style)
                    val qryResult = Repository.crossDressQuery(dclass, taskId).first()
                    resultUrl = qryResult.urlData?.data?.resultUrl ?: ""
                    // A task no longer pending without a URL has failed.
                    if (resultUrl.isEmpty() && !qryResult.pending) error("task $taskId ended with status ${qryResult.status}")
                }
                // postValue is used because this runs in a coroutine; a null value signals
                // failure, including the error thrown inside the loop.
                _cartoonResult.postValue(resultUrl)
            } catch (e: Exception) {
                AppLogger.infoWithTag("ProcessViewModel", "换脸卡通异常:$e")
                _cartoonResult.postValue(null)
            }
        }
    }

    fun faceGenderDetection(fileUri: Uri) {
        viewModelScope.launch {
            Repository.detectFaceGender(fileUri)
                .onEach { success ->
                    AppLogger.infoWithTag("ProcessViewModel", "请求性别结果: $success")
                    if (success) {
                        // Takes the last wrap as the newest photo. An empty list throws an index
                        // exception, which the catch below turns into a false result.
                        Repository.queryPhotoWraps().collect { wraps ->
                            val wrap = wraps[wraps.size - 1]
                            // Saves the chosen photo id under this SharedPreferences-style key
                            // before the result is posted.
                            SpUtil.put("user_cu_avatar_sq_id", wrap.photo.id)
                            _genderResult.postValue(Pair(true, wrap))
                        }
                    } else {
                        _genderResult.postValue(Pair(false, null))
                    }
                }
                .catch {
                    it.printStackTrace()
                    _genderResult.postValue(Pair(false, null))
                }
                .collect()
        }
    }

    /**
     * 删除数据库里的本地模特图
     */
    fun delPhoto() {
        viewModelScope.launch {
            // The preset model photo is found by its ossObjectName, and it is then deleted through
            // Repository.
            Repository.queryPhotoWraps()
                .mapNotNull { wraps ->
                    val modelWrap =
                        wraps.indexOfFirst { it.photo.ossObjectName == "localPresetAvatar" }.let {
                            // indexOfFirst returns -1 when no wrap matches, so getOrNull gives
                            // null and mapNotNull drops the emission; nothing is deleted then.
                            wraps.getOrNull(it)
                        }
                    AppLogger.infoWithTag("ProcessViewModel", "删除本地模特图:$modelWrap")
                    modelWrap
                }.flatMapConcat { modelWrap -> Repository.deletePhoto(modelWrap.photo) }
                .onEach {
                    AppLogger.infoWithTag("ProcessViewModel", "删除是否成功 $it")
                }
                .catch { it.printStackTrace() }
                .collect()
        }
    }

    fun setProcessing(value: Boolean) {
        // Setting value directly must happen on the main thread, unlike the postValue calls in the
        // coroutines above.
        _processing.value = value
    }

    fun setCartoonLoading(value: Boolean) {
        _cartoonLoading.value = value
    }
}
