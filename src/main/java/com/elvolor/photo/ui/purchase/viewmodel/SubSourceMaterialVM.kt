/*
 * Supplies a material screen with result files for a chosen module or, failing that, random sample
 * image URLs, plus an avatar photo wrap. loadMainModuleData collects main data, narrows categories
 * by the female flag, and publishes to materialList and hasStyle. Both photo-wrap methods react to
 * each stored-wraps emission, and loadStyle04Data reruns the main-data load each time.
 */
package com.elvolor.photo.ui.purchase.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.mode.response.RespMainStyle
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.AvatarPhotoFinder
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import settings.AppSettings

class SubSourceMaterialVM : ViewModel() {

    private val photoWrap = MutableLiveData<PhotoWrap?>()
    private val materialList = MutableLiveData<List<Any>>()
    private val hasStyle = MutableLiveData<Boolean>()

    companion object

    /**
     * This is exposed as MutableLiveData, so callers can also write the avatar value, unlike the
     * other two read-only views.
     */
    val photoWrapSource: MutableLiveData<PhotoWrap?> get() = photoWrap
    val materialListSource: LiveData<List<Any>> get() = materialList
    val hasStyleSource: LiveData<Boolean> get() = hasStyle

    fun loadMainModuleData(isFemale: Boolean?, modeId: String?) {
        viewModelScope.launch {
            Repository.getMainData()
                .onEach { data ->
                    var list = data.child_list ?: emptyList()
                    // Categories with text1 == "1" belong to the female set
                    val f =  list.filter { it.text1 == "1" }
                    // A null isFemale keeps every category; only true or false narrows the list.
                    val m = list.filter { it.text1 != "1" }
                    if (isFemale == true) {
                        list = f
                    } else if (isFemale == false) {
                        list = m
                    }
                    var showList = emptyList<Any>()
                    // With a null modeId no result files are gathered, so the sample fallback
                    // always runs and hasStyle becomes false.
                    modeId?.let {
                        val fileList = ArrayList<File>()
                        list.forEach {
                            (if (it.moduleId == modeId) it.child_list else null)?.run {
                                // Every category sharing the moduleId contributes its non-null
                                // result files.
                                fileList.addAll(filter { it.resultFile != null }.map { it.resultFile!! })
                            }
                        }
                        hasStyle.value = fileList.isNotEmpty()
                        AppLogger.infoWithTag("SubViewModel", "modeId:$modeId  过滤resultFile 不为空的size:${fileList.size} isStyleNotEmpty:${hasStyleSource.value} ")
                        showList = fileList
                    }
                    if (showList.isEmpty()) {
                        // No generated styles: fall back to up to 12 shuffled sample images
                        hasStyle.value = false
                        val imgList = ArrayList<RespMainStyle>()
                        list.forEach {
                            imgList.addAll(it.child_list ?: emptyList())
                        }
                        // For example, 30 sample entries with 5 null img_url values give 25 URLs,
                        // of which a random 12 are kept; when there are 12 or fewer, all of them
                        // are kept.
                        showList = imgList.mapNotNull { it.img_url }.shuffled().take(12)
                    }
                    materialList.value = showList
                }
                .catch { it.printStackTrace() }
                .collect()
        }
    }

    fun queryAllPhoto() {
        viewModelScope.launch {
            // Re-picks the avatar wrap each time the stored photo wraps change.
            Repository.queryPhotoWraps().collect {
                photoWrap.value = AvatarPhotoFinder.findAvatarWrap(it)
            }
        }
    }

    fun loadStyle04Data(modeId: String?) {
        viewModelScope.launch {
            Repository.queryPhotoWraps().collect {
                // The emitted wraps are ignored; each emission starts another independent
                // main-data collection in a new coroutine.
                loadMainModuleData(AppSettings.isFemale(), modeId)
            }
        }
    }
}
