/*
 * Holds the main screen's state as LiveData: a category list filtered by gender, shuffled popular
 * and album lists, and flag, photo and enabled values that callers set directly. The popular and
 * album lists come from the repository's main cartoon flow and are cached in private fields, so
 * later calls only reshuffle them. switchLanguage empties both caches so the next fetch reloads
 * them. The gender list is rebuilt when checkGenderChanged finds that AppSettings.isFemale()
 * differs from the value recorded during the last getMainModuleData emission.
 */
package com.elvolor.photo.ui.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvolor.photo.AppConfig
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.SpUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import settings.AppSettings

class MainViewModel: ViewModel() {
    private val mainModuleLiveData = MutableLiveData<List<RespMainCategory>>()
    val mainModuleData: LiveData<List<RespMainCategory>> = mainModuleLiveData
    /**
     * Starts as true, so checkGenderChanged triggers no load for a female setting until
     * getMainModuleData has actually run.
     */
    private var cachedFemale = true
    private val popularLiveData = MutableLiveData<List<RespMainCategory>>()
    val popularData: LiveData<List<RespMainCategory>> = popularLiveData
    private var popularCategories = listOf<RespMainCategory>()

    private val albumLiveData = MutableLiveData<List<List<RespMainCategory>>>()
    val albumData: LiveData<List<List<RespMainCategory>>> = albumLiveData
    private var albumCategories = listOf<List<RespMainCategory>>()

    private val photoWrapLiveData = MutableLiveData<PhotoWrap>()
    val photoWrapData: LiveData<PhotoWrap> = photoWrapLiveData

    private val flagLiveData = MutableLiveData<Boolean>()
    val flagData: LiveData<Boolean> = flagLiveData

    private val enabledLiveData = MutableLiveData<Boolean>().apply { value = true }
    val enabledData: LiveData<Boolean> = enabledLiveData

    // Keeps only albums that contain more than one category
    private fun groupByAlbum(list: List<RespMainCategory>): List<List<RespMainCategory>> {
        // For example, categories with albums A, A, B give [[A, A]], and the single B entry is
        // dropped.
        return list.groupBy { it.cartoonTitle.album }.values.filter { it.size > 1 }
    }

    fun checkGenderChanged(){
        if (cachedFemale != AppSettings.isFemale()){
            getMainModuleData()
        }
    }

    fun getCartoonAlbumData() {
        viewModelScope.launch {
            // A result that groups to nothing leaves the cache empty, so the next call queries the
            // repository again.
            if (albumCategories.isEmpty()) {
                albumCategories = groupByAlbum(
                    Repository.getMainCartoon().firstOrNull()?.child_list ?: listOf()
                )
            }
            // Both the order inside each album and the order of albums change on every call, while
            // the cached grouping itself stays as fetched.
            albumLiveData.value = albumCategories.map { it.shuffled() }.shuffled()
        }
    }

    fun getCartoonPopularData() {
        viewModelScope.launch {
            // An empty cache, including one filled from an empty or null child_list, falls through
            // to another repository read.
            if (popularCategories.isNotEmpty()){
                popularLiveData.value = popularCategories.shuffled()
            }else {
                popularCategories =
                    Repository.getMainCartoon().firstOrNull()?.child_list ?: listOf()
                popularLiveData.value = popularCategories.shuffled()
            }
        }
    }

    fun getMainModuleData(){
        viewModelScope.launch {
            AppLogger.infoWithTag("MainViewModel","\u83b7\u53d6\u5199\u771f\u6570\u636e \u5f53\u524d\u6027\u522b\u5973:"+AppSettings.isFemale())
            Repository.getMainData()
                .map {
                    // 按性别拆分
                    val femaleChildList = mutableListOf<RespMainCategory>()
                    val maleChildList = mutableListOf<RespMainCategory>()
                    val categoryList = it.child_list ?: listOf()
                    for (category in categoryList) {
                        // Only the exact string "1" counts as female, and every other value, null
                        // included, goes to the male list.
                        if (category.text1 == "1") {
                            femaleChildList.add(category)
                        } else {
                            maleChildList.add(category)
                        }
                    }
                    Pair(femaleChildList,maleChildList)
                }
                .map {
                    // 根据性别返回list
                    val female = it.first
                    val male = it.second

                    // 更新缓存
                    val isFemale = AppSettings.isFemale()
                    // Recorded on each emission, so checkGenderChanged compares against the gender
                    // of the list last published.
                    cachedFemale = isFemale

                    if (isFemale) female else male
                }
                .onEach {
                    mainModuleLiveData.value = it
                }
                .catch {
                    // Errors are printed and swallowed, and mainModuleData keeps its previous
                    // value.
                    it.printStackTrace()
                }.collect()
        }
    }

    fun setFlag(flag: Boolean){
        flagLiveData.value = flag
    }

    fun setPhotoWrap(photoWrap: PhotoWrap){
        photoWrapLiveData.value = photoWrap
    }


    fun switchLanguage() {
        viewModelScope.launch {
            val newLang = AppConfig.getLanguageTag()
            // The stored tag is only read here and never rewritten, so a mismatch repeats on every
            // call until something else updates LANGUAGE_KEY.
            val lang = SpUtil.getString2("LANGUAGE_KEY")
            if (lang != newLang) {
                Repository.clearDatabase()
                // 清除缓存
                albumCategories = listOf()
                popularCategories = listOf()
                // 重新获取数据
                getCartoonPopularData()
                getCartoonAlbumData()
            }
        }
    }

    /**
     * The first value tells whether day two has been reached, and the second tells whether the
     * stored BRANDED_ACTIVE_DATE falls on a different day than now.
     */
    fun checkBrandedStatus(): Pair<Boolean,Boolean> {
        val date = DateUtil.hasReachedDayTwo()
        // The return inside this if expression leaves the method with (false, false), and a
        // missing date key reads as 0.
        val diff: Long =
            if (!date) return Pair(false,false)
            else SpUtil.getLong2("BRANDED_ACTIVE_DATE", 0)
        val isSameDay = DateUtil.isSameDay(diff, System.currentTimeMillis())
        return if (!isSameDay) Pair(true,true) else Pair(true,false)
    }

    companion object
}
