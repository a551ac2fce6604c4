/*
 * Holds the photo-details state: the selected module ID and category lists fetched from the
 * repository. A load splits the child categories of the main data by whether text1 is "1". It
 * caches both halves and publishes the half that matches AppSettings.mode through LiveData. A mode
 * switch picks a new selection from the cached half for that mode, then reloads.
 * getSelectedChildren reads the last published list, so it returns data only after a load has
 * emitted. loadBigItemPosition fetches the data again and publishes an item's index within one
 * module.
 */
package com.elvolor.photo.ui.details.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.data.remote.mode.response.RespMainStyle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import settings.AppSettings

class  PhotoDetailsViewModel : ViewModel() {
    private var currentModuleId: String? = null
   
    // 默认模块ID
    private val defaultModuleId = "1720524093785"
    /**
     * Starts at the default ID, which onModeChanged also uses as its fallback; it is compared with
     * each category's moduleId.
     */
    private var selectedModuleId = defaultModuleId

    fun getSelectedModuleId(): String = selectedModuleId
    fun setSelectedModuleId(id: String) {
        selectedModuleId = id
    }

    private var ready = true
    fun setReady(ready: Boolean) { this.ready = ready }


    fun getCurrentModuleId(): String? = currentModuleId

    fun setCurrentModuleId(id: String?) {
        currentModuleId = id
    }


    private var mainCategories: List<RespMainCategory>? = null  // 主分类数据
    private var otherCategories: List<RespMainCategory>? = null // 其他分类数据

    /**
     * Only the read-only LiveData views below are handed to observers, so only this class can
     * change the values.
     */
    private val mainCategoriesData = MutableLiveData<List<RespMainCategory>>()
    private val mainCategoriesLive: LiveData<List<RespMainCategory>> = mainCategoriesData
    private val positionData = MutableLiveData<Int?>()
    private val positionLive: LiveData<Int?> = positionData
    private val listData = MutableLiveData<List<RespMainCategory>>()
    private val listLive: LiveData<List<RespMainCategory>> = listData


    /**
     * 更新模式状态并重新加载对应数据
     * @param mode true 为主分类，false 为其他分类
     */
    fun onModeChanged(mode: Boolean, sort: Int?) {
        // Acts only on a real change, so repeating the current mode neither resets the selection
        // nor reloads.
        if (mode != AppSettings.mode) {
            AppSettings.mode = mode
            val categories =  if (mode) mainCategories else otherCategories
            val category = categories?.find { it.sort == sort }
            // The selection falls back to the default ID if no load has finished, which leaves the
            // caches null, or if no category has this sort.
            selectedModuleId = category?.moduleId ?: defaultModuleId
            loadMainModuleData()
        }
    }


    fun getMainCategoriesLive(): LiveData<List<RespMainCategory>> = mainCategoriesLive

    fun getPositionLive(): LiveData<Int?> = positionLive
    fun getListLive(): LiveData<List<RespMainCategory>> = listLive

    fun getDefaultModuleId(): String = defaultModuleId

    /**
     * 加载主模块数据（首页）
     */
    fun loadMainModuleData() {
        viewModelScope.launch {
            Repository
                .getMainData()
                .map { main ->
                    val child = main.child_list ?: emptyList()
                    // partition keeps order and puts matches first: text1 values "1", "2", "1"
                    // give two main categories and one other; a null child_list gives two empty
                    // lists.
                    child.partition { it.text1 == "1" }  // 按 text1 是否为 "1" 分组
                }
                .map { (main, others) ->
                    mainCategories = main     // text1 == "1" 的分类
                    otherCategories = others  // text1 不等于 "1" 的分类
                    // Both halves are cached whatever the mode, so a later mode switch can pick
                    // from the other half.
                    if (!AppSettings.mode) others else main  // 根据模式返回对应数据
                }
                .onEach { groupedData ->
                    mainCategoriesData.value = groupedData
                }
                .catch { e -> e.printStackTrace() }
                .collect()
        }
    }




    /**
     * 查找选中的分类
     * @param categories 分类列表
     * @return 选中的分类，未找到返回第一个分类
     */
    fun findSelectedCategory(categories: List<RespMainCategory>): RespMainCategory {
        // first() throws NoSuchElementException when the list is empty.
        return categories.find { it.moduleId == selectedModuleId } ?: categories.first()
    }

    /**
     * 获取当前选中分类的子项
     * @return 子项列表，无子项时返回空列表
     */
    fun getSelectedChildren(): List<RespMainStyle> {
        // Only the currently published half is searched, so a module from the other half yields an
        // empty list.
        val categories = mainCategoriesData.value ?: return emptyList()
        val category = categories.find { it.moduleId == selectedModuleId }
        return category?.child_list?.toList() ?: emptyList()
    }

    /**
     * Fetches the data again instead of using the cached halves, and leaves those caches and the
     * category LiveData untouched.
     */
    fun loadBigItemPosition(module: String,postion: String) {
        viewModelScope.launch {
            Repository
                .getMainData()
                .map { main ->
                    val child = main.child_list ?: emptyList()
                    child.partition { it.text1 == "1" }  // 按 text1 是否为 "1" 分组
                }
                .map { (main, others) ->
                     if (AppSettings.mode) main else others   // 根据模式返回对应数据
                }.onEach { categories ->

                    val child =  categories.find { it.moduleId == module}
                    //遍历lish
                    var index=0;
                    // The index stays 0 if the module is missing or has no child list. If the
                    // module exists but no child matches, indexOfFirst gives -1.
                    if (child!=null&&child.child_list!=null){
                          index =child.child_list!!.indexOfFirst {
                            it.moduleId == postion
                        }
                    }
                    // The collector runs in viewModelScope on the main dispatcher, so value is set
                    // directly instead of posted.
                    positionData.value=index;
                }
              .catch { e -> e.printStackTrace() }
                .collect()
        }
    }

    companion object


}
