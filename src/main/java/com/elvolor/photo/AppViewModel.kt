/*
 * Keeps app-wide screen state: the current avatar photo, a VIP flag, and the photo generation
 * tasks, which are held as a pair of female and male status lists. A call to startPhotoProcessing
 * adds a PROCESS entry, enqueues a QueueTaskWorker job and watches its WorkInfo. When the job
 * succeeds, markFinished flips the entry to FINISH and fetchCompletedPhotoNotification reloads the
 * main data to find the result file. That result is put into finishEvent, which showFinishDialog
 * shows once and then clears. The status lists are changed in place and only re-posted when the
 * task's gender matches the current mode.
 */
package com.elvolor.photo

import android.app.Activity
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.elvolor.photo.data.CrossDressTask
import com.elvolor.photo.data.GENDER
import com.elvolor.photo.data.QueueTaskWorker
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.data.remote.mode.response.RespMainStyle
import com.elvolor.photo.ui.main.entity.PhotoFinishData
import com.elvolor.photo.ui.main.entity.PhotoStatus
import com.elvolor.photo.ui.main.entity.TaskStatus
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.AvatarPhotoFinder
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.view.PhotoFinishView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import settings.AppSettings

class AppViewModel : ViewModel() {

    /**
     * Written only by refreshVip, and only when the value differs from the one already held.
     */
    private val vipState = MutableStateFlow(false)
    val vipFlow: StateFlow<Boolean> = vipState

    /**
     * Each observer here is registered with observeForever, so nothing removes it on its own. A
     * job that finishes removes its own pair, and onCleared removes any that remain.
     */
    private val workObservers = mutableListOf<Pair<LiveData<WorkInfo?>, Observer<WorkInfo?>>>()

    override fun onCleared() {
        workObservers.forEach { (data, observer) -> data.removeObserver(observer) }
        workObservers.clear()
        super.onCleared()
    }

    init {
        refreshVip()
    }

    companion object

    private val currentPhotoState = MutableLiveData<PhotoWrap>()
    val currentPhotoLiveData: LiveData<PhotoWrap> = currentPhotoState
    /**
     * The first list holds female tasks and the second holds male tasks, as addTask and
     * markFinished choose them. Both lists are changed in place, so a post re-emits the same Pair
     * object.
     */
    val statusLists = MutableLiveData<Pair<MutableList<PhotoStatus>, MutableList<PhotoStatus>>>(Pair(mutableListOf(), mutableListOf()))
    /**
     * Holds a one-shot result: it is set when a task completes and set back to null once the
     * dialog has been shown.
     */
    val finishEvent = MutableLiveData<PhotoFinishData?>()
    val pendingTasks = MutableLiveData<Any?>()
    val pendingNotice = MutableLiveData<Any?>()

    val statusLiveData: LiveData<Pair<MutableList<PhotoStatus>, MutableList<PhotoStatus>>>
        get() = statusLists

    val finishLiveData: LiveData<PhotoFinishData?>
        get() = finishEvent

    /**
     * A moduleId that is already in the same gender list is ignored, so submitting the same style
     * twice adds one entry.
     */
    private fun addTask(moduleId: String, gendersFemale: Boolean) {
        val lists = statusLists.value ?: return
        val target = if (gendersFemale) lists.first else lists.second
        if (target.any { it.moduleId == moduleId }) {
            return
        }
        target.add(PhotoStatus(moduleId, TaskStatus.PROCESS, gendersFemale))
        postStatuses(gendersFemale, lists)
        AppLogger.errorWithTag("ShareViewModel", "添加任务：size:${target.size}\n")
    }

    // The names other screens use for the members here.
    var currentPhoto: PhotoWrap?
        @JvmName("currentPhotoValue") get() = getCurrentPhoto()
        /**
         * This writes through value and not postValue, so it has to be called on the main thread.
         */
        @JvmName("currentPhotoValueSet") set(value) { currentPhotoState.value = value }
    val currentPhotoData: LiveData<PhotoWrap> get() = currentPhotoLiveData
    @JvmName("currentPhotoData2") fun getCurrentPhotoData() = currentPhotoLiveData
    @get:JvmName("allStatuses2") val allStatuses get() = getAllStatuses()
    @get:JvmName("genderStatuses2") val genderStatuses get() = getGenderStatuses()
    @get:JvmName("processingStatuses2") val processingStatuses get() = getProcessingStatuses()
    fun startGeneration(photoWrap: PhotoWrap, category: RespMainCategory, style: RespMainStyle) =
        startPhotoProcessing(photoWrap, category, style)
    fun submitPhoto(photoWrap: PhotoWrap, category: RespMainCategory, style: RespMainStyle) =
        startPhotoProcessing(photoWrap, category, style)
    fun refreshState() = queryAllPhoto()

    /**
     * Uses value and not postValue, so it must be called on the main thread.
     */
    fun clearFinishEvent() {
        finishEvent.value = null
    }

    /**
     * Searches only the list for the current mode, and removes only an entry in FINISH state. An
     * entry with the same moduleId that is still in PROCESS stays. The log line is written even
     * when nothing was removed.
     */
    fun removeFinishedTask(moduleId: String) {
        val lists = statusLists.value
        if (lists != null) {
            val target = if (AppSettings.instance.isFemaleMode()) lists.first else lists.second
            var removed = target.firstOrNull {
                it.moduleId == moduleId && it.status == TaskStatus.FINISH
            }
            if (removed != null) {
                target.remove(removed)
                postStatuses(removed.gendersFemale, lists)
            }
        }
        AppLogger.errorWithTag("ShareViewModel", "任务删除")
    }

    /**
     * Gets the result file by reloading the main data rather than reading it from the job. The
     * categories are split on text1 "1" into female and male groups, and the current mode picks
     * the group. The category and then the style are matched by moduleId. A missing resultFile
     * drops the emission.
     */
    fun fetchCompletedPhotoNotification(moduleId: String, styleModuleId: String, isFemale: Boolean) {
        viewModelScope.launch {
            if (!PhotoFinishView.isEnabled()) {
                return@launch
            }
            Repository.getMainData()
                .map { response ->
                    val all = response.child_list.orEmpty()
                    all.partition { it.text1 == "1" }
                }
                .map { groups ->
                    if (AppSettings.instance.isFemaleMode()) {
                        groups.first
                    } else {
                        groups.second
                    }
                }
                .mapNotNull { list ->
                    val category = list.firstOrNull { it.moduleId == moduleId }
                    val resultFile = category?.child_list
                        ?.firstOrNull { it.moduleId == styleModuleId }
                        ?.resultFile
                    if (resultFile != null) {
                        PhotoFinishData(
                            moduleId = moduleId,
                            styleModuleId = styleModuleId,
                            resultFile = resultFile
                        )
                    } else {
                        null
                    }
                }
                .filter {
                    PhotoFinishView.isEnabled()
                }
                .flowOn(Dispatchers.Default)
                .catch {
                    it.printStackTrace()
                }
                .collect {
                    // The mode is checked at collect time, so switching gender while the data
                    // loads drops the event.
                    if (matchesGender(isFemale)) {
                        finishEvent.value = it
                    }
                }
        }
    }

    /**
     * Returns a new list with the female entries first, then the male ones. The entries themselves
     * are the same objects, so changing one changes the state.
     */
    fun getAllStatuses(): List<PhotoStatus> {
        val lists = statusLists.value ?: return ArrayList()
        val result = ArrayList<PhotoStatus>()
        result.addAll(lists.first)
        result.addAll(lists.second)
        return result
    }

    fun getGenderStatuses(): List<PhotoStatus> {
        val lists = statusLists.value ?: return ArrayList()
        return if (AppSettings.instance.isFemaleMode()) lists.first else lists.second
    }

    fun getCurrentPhoto(): PhotoWrap? {
        return currentPhotoState.value
    }

    /**
     * Keeps only PROCESS entries from both genders, whatever the current mode is.
     */
    fun getProcessingStatuses(): List<PhotoStatus> {
        return getAllStatuses().filter {
            it.status == TaskStatus.PROCESS
        }.toMutableList()
    }

    private fun matchesGender(gendersFemale: Boolean): Boolean {
        return gendersFemale == AppSettings.instance.isFemaleMode()
    }

    /**
     * Looks in the female list first. If both lists hold the same moduleId, only the female entry
     * is marked.
     */
    private fun markFinished(moduleId: String) {
        val lists = statusLists.value ?: return
        val status = lists.first.firstOrNull { it.moduleId == moduleId }
            ?: lists.second.firstOrNull { it.moduleId == moduleId }
		if (status != null) {
			status.status = TaskStatus.FINISH
			postStatuses(status.gendersFemale, lists)
		}
        AppLogger.errorWithTag("ShareViewModel", "任务已完成 size:${lists.first.size + lists.second.size}")
    }

    /**
     * When the gender differs from the current mode the lists are still changed but nothing is
     * emitted. For example, a male task finishing in female mode shows up only at the next
     * matching post.
     */
    fun postStatuses(gendersFemale: Boolean, lists: Pair<MutableList<PhotoStatus>, MutableList<PhotoStatus>>) {
        if (matchesGender(gendersFemale)) {
            statusLists.postValue(lists)
        }
    }

    /** Called from the splash: starts following the avatar photos, so the current one is set. */
    fun prepare() = queryAllPhoto()

    /**
     * Collects for as long as viewModelScope lives, and each call starts another collector. An
     * emission with no avatar is skipped, but collecting goes on.
     */
    fun queryAllPhoto() {
        viewModelScope.launch {
            Repository.queryPhotoWraps().collect {
                val wrap = AvatarPhotoFinder.instance.findAvatarWrap(it)
                if (wrap == null) {
                    return@collect
                }
                AppLogger.infoWithTag("ShareViewModel", "queryAllPhoto 所有头像: ${it.size} 当前id:${wrap.photo.id}")
                setCurrentPhoto(wrap)
            }
        }
    }

    /**
     * Reads only the first level that the flow emits and compares it with 2. Writing the StateFlow
     * from Dispatchers.Default is allowed.
     */
    fun refreshVip() {
        viewModelScope.launch(Dispatchers.Default) {
            val levelFlow = PrivilegeUtil.instance.getVipLevel()
            val isVip = levelFlow.first() == 2
            if (vipState.value != isVip) {
                vipState.value = isVip
            }
        }
    }

    fun setCurrentPhoto(photoWrap: PhotoWrap) {
        currentPhotoState.value = photoWrap
    }

    /**
     * Does nothing when no result is pending. Clearing after show keeps a second call from showing
     * the same result again.
     */
    fun showFinishDialog(activity: Activity, binding: ConstraintLayout) {
        val event = finishLiveData.value ?: return
        PhotoFinishView.show(activity, event, binding)
        clearFinishEvent()
    }

    fun startPhotoProcessing(photoWrap: PhotoWrap, respMainCategory: RespMainCategory, style: RespMainStyle) {
        viewModelScope.launch {
            val moduleName = respMainCategory.module_name
            AppLogger.infoWithTag("ShareViewModel", "生成写真:$photoWrap module_name:$moduleName style:$style")
            val imgUrl = style.img_url
            // Returns before addTask, so a style with no image adds no entry and enqueues no job.
            if (imgUrl.isNullOrEmpty()) {
                return@launch
            }
            // Uses the same text1 "1" rule that fetchCompletedPhotoNotification uses to pick the
            // female group.
            val gender = if (respMainCategory.text1 == "1") GENDER.FEMALE.id else GENDER.MALE.id
            val crossDressTask = CrossDressTask(
                photoWrap = photoWrap,
                genderId = gender,
                categoryId = respMainCategory.moduleId,
                categoryName = respMainCategory.module_name,
                style = style
            )
            SpUtil.instance.putBoolean2("photo_list_guide", false)
            // Adds the entry before enqueueing, so the PROCESS state is visible before the job
            // reports anything.
            addTask(style.moduleId, gender == GENDER.FEMALE.id)
            
            val workId = QueueTaskWorker.enqueue(
                photoWrap = photoWrap,
                genderId = gender,
                categoryId = respMainCategory.moduleId,
                categoryName = respMainCategory.module_name,
                style = style
            )
            val workManager = WorkManager.getInstance(App.appContext)
            val liveData: LiveData<WorkInfo?> = workManager.getWorkInfoByIdLiveData(workId)
            // On SUCCEEDED it marks the entry done and loads the finish result. A failed job
            // leaves its entry in PROCESS. Any finished state removes the observer.
            val observer = object : Observer<WorkInfo?> {
                override fun onChanged(workInfo: WorkInfo?) {
                    when (workInfo?.state) {
                        WorkInfo.State.SUCCEEDED -> {
                            AppLogger.info("任务成功完成")
                            markFinished(style.moduleId)
                            fetchCompletedPhotoNotification(respMainCategory.moduleId, style.moduleId, gender==GENDER.FEMALE.id)
                        }
                        WorkInfo.State.FAILED -> AppLogger.error("任务失败")
                        WorkInfo.State.RUNNING -> AppLogger.info("任务正在运行")
                        else -> AppLogger.info("任务的其他状态")
                    }
                    if (workInfo?.state?.isFinished == true) {
                        liveData.removeObserver(this)
                        // Pair equality compares both parts, so a new Pair built from the same
                        // LiveData and observer matches the stored one.
                        workObservers.remove(Pair(liveData, this))
                    }
                }
            }
            // Stored before it is registered, so onCleared can always find an observer that is
            // active.
            workObservers.add(Pair(liveData, observer))
            liveData.observeForever(observer)
            return@launch
        }
    }
}
