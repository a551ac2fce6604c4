/*
 * Holds the state of the face-shape result screen: the user's feature, the recommendation, the
 * chosen hair and outfit, the season and several UI flags. These are exposed as Compose State and
 * StateFlow fields that the UI reads, with setters it calls. Feature, recommendation, hair and
 * outfit are restored at construction from JSON files through Gson, and the recommendation is
 * dropped at once if its saved timestamp is not from the current day. Hair and outfit are picked
 * from the repository's module trees by gender, recommended label and season, shown, and then
 * written back to their files on the IO dispatcher. Generation checks the VIP level, may show an
 * interstitial or the subscription flow, then creates a cross-dress task and polls for its result
 * URL.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.faceshape.HairOutfitData
import com.elvolor.photo.data.remote.mode.param.QueueTypes
import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import com.elvolor.photo.data.remote.mode.response.RespChat
import com.elvolor.photo.data.remote.mode.response.RespGraphicsQueue
import com.elvolor.photo.lib.ad.usercase.InsertScreenAd
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.main.ui.faceshape.FaceShapeTags
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.MediaSaveUtils
import com.elvolor.photo.utils.SpUtil
import com.google.gson.Gson
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import analytics2.PhotoEvents

class FaceShapeActivityVM : ViewModel() {

    private val _loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loading

    private val _step = MutableStateFlow(0)
    val stepFlow: StateFlow<Int> = _step

    /**
     * Restored from command1File at construction; a missing file or unparsable JSON leaves it
     * null. neverEqualPolicy makes every assignment notify readers, even one equal to the old
     * value, so setUserFeature with an equal copy still counts as a change.
     */
    private val _userFeature = mutableStateOf<RespChat.UserFeature?>(
        MediaSaveUtils.command1File.takeIf { it.exists() }?.let {
            try {
                Gson().fromJson(
                    it.bufferedReader().use { reader -> reader.readText() },
                    RespChat.UserFeature::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        },
        neverEqualPolicy()
    )
    val userFeatureState: State<RespChat.UserFeature?> = _userFeature

    /**
     * Restored from command2File the same way, but with the default policy, so assigning an equal
     * value does not notify readers. It must stay declared before _processState, whose initializer
     * reads it and may reset it.
     */
    private val _userRecommendation = mutableStateOf<RespChat.UserRecommendation?>(
        MediaSaveUtils.command2File.takeIf { it.exists() }?.let {
            try {
                Gson().fromJson(
                    it.bufferedReader().use { reader -> reader.readText() },
                    RespChat.UserRecommendation::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    )
    val userRecommendationState: State<RespChat.UserRecommendation?> = _userRecommendation

    private val _dataLoaded = mutableStateOf(false)
    val dataLoadedState: State<Boolean> = _dataLoaded

    /**
     * True until reportFirstVisit has sent the result event once for this ViewModel instance.
     */
    private val _firstVisit = mutableStateOf(true)
    private val firstVisitState: State<Boolean> = _firstVisit

    /**
     * Read only by reportFaceShapeEvent, where true becomes status "1" and false becomes "2".
     */
    private val _springFlag = mutableStateOf(false)
    private val springFlagState: State<Boolean> = _springFlag

    private val _generatingFlag = mutableStateOf(false)
    val generatingFlagState: State<Boolean> = _generatingFlag

    private val _outfitLoadingFlag = mutableStateOf(false)
    val outfitLoadingFlagState: State<Boolean> = _outfitLoadingFlag

    private val _expanded = mutableStateOf(false)
    val expandedState: State<Boolean> = _expanded

    /**
     * Starts from the stored FACE_SHAPE_RESULT_ANIMATE preference, defaulting to true;
     * setResultAnimate changes only the in-memory value, not the preference.
     */
    private val _resultAnimate =
        mutableStateOf(SpUtil.getBoolean2("FACE_SHAPE_RESULT_ANIMATE", true))
    val resultAnimateState: State<Boolean> = _resultAnimate


    /**
     * Hair pick restored from hairFile, null when the file is missing or its JSON does not parse.
     * withCache reads its moduleName to keep the same pick on later loads.
     */
    private val _hairOutfit = mutableStateOf(
        MediaSaveUtils.hairFile.takeIf { it.exists() }?.let {
            try {
                Gson().fromJson(
                    it.bufferedReader().use { reader -> reader.readText() },
                    HairOutfitData::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    )
    val hairOutfitState: State<HairOutfitData?> = _hairOutfit

    /**
     * Outfit pick restored from outfitFile with the same null fallback; its moduleName is also
     * read by withCache.
     */
    private val _outfit = mutableStateOf(
        MediaSaveUtils.outfitFile.takeIf { it.exists() }?.let {
            try {
                Gson().fromJson(
                    it.bufferedReader().use { reader -> reader.readText() },
                    HairOutfitData::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    )
    val outfitState: State<HairOutfitData?> = _outfit

    /**
     * Persisted flag that changeOutfit and updateSeason set to true when they replace the outfit,
     * and that faceShapeCommand2 resets to false when a new recommendation arrives.
     */
    private val _outfitChangeFlag =
        mutableStateOf(SpUtil.getBoolean2("OUTFIT_CHANGE_FLAG", false))
    val outfitChangeFlagState: State<Boolean> = _outfitChangeFlag

    // A stored recommendation is only kept on the day it was made.
    private val _processState = mutableIntStateOf(
        if (_userRecommendation.value != null) {
            // Timestamp written by faceShapeCommand2 on success; 0 when it was never stored.
            val time2 =
                SpUtil.getLong2("FACE_SHAPE_RESULT_CMD2_TIME_MILL", 0L)
            // Any non-zero result from daysBetween clears the restored recommendation and deletes
            // its file, giving process state 0; a zero result keeps it and starts in state 1.
            if (DateUtil.daysBetween(time2, System.currentTimeMillis()) != 0) {
                setUserRecommendation(null)
                if (MediaSaveUtils.command2File.exists()) {
                    MediaSaveUtils.command2File.delete()
                }
                0
            } else {
                1
            }
        } else {
            0
        }
    )
    val processStateFlow: State<Int> = _processState

    /**
     * Only setSeasonIndex changes this, and it starts at 1.
     */
    private val _seasonIndex = mutableIntStateOf(1)
    val seasonIndexState: State<Int> = _seasonIndex

    /**
     * Restored season, defaulting to SpringSummer; updateSeason keeps this and the stored
     * preference in step.
     */
    private val _season = mutableStateOf(
        SpUtil.getStringWithDefault(
            "FACE_SHAPE_RESULT_SEASON",
            "SpringSummer"
        )!!
    )
    val seasonState: State<String> = _season
    fun setLoading(flag: Boolean) {
        _loading.value = flag
    }

    /**
     * Values used in this class: 0 with no recommendation, 2 while faceShapeCommand2 is waiting,
     * and 1 once a recommendation is held.
     */
    fun setProcessState(state: Int) {
        _processState.intValue = state
    }

    fun setUserFeature(userFeature: RespChat.UserFeature?) {
        _userFeature.value = userFeature
    }

    fun setUserRecommendation(userRecommendation: RespChat.UserRecommendation?) {
        _userRecommendation.value = userRecommendation
    }

    fun setStep(step: Int) {
        _step.value = step
    }

    fun setDataLoaded(dataLoaded: Boolean) {
        _dataLoaded.value = dataLoaded
    }

    fun setResultAnimate(flag: Boolean) {
        _resultAnimate.value = flag
    }

    fun setHairOutfit(hair: HairOutfitData?) {
        _hairOutfit.value = hair
    }

    fun toggleExpanded() {
        _expanded.value = !_expanded.value
    }

    fun setSpringFlag(flag: Boolean) {
        _springFlag.value = flag
    }

    fun setFirstVisit(firstVisit: Boolean) {
        _firstVisit.value = firstVisit
    }

    fun setOutfitChangeFlag(flag: Boolean) {
        _outfitChangeFlag.value = flag
    }

    fun setOutfit(outfit: HairOutfitData?) {
        _outfit.value = outfit
    }

    fun setSeason(season: String) {
        _season.value = season
    }

    fun setGenerating(flag: Boolean) {
        _generatingFlag.value = flag
    }

    fun setOutfitLoading(flag: Boolean) {
        _outfitLoadingFlag.value = flag
    }

    /**
     * Also persists the season and reloads the outfit through updateSeason: index 0 selects
     * FallWinter, and any other index selects SpringSummer.
     */
    fun setSeasonIndex(index: Int) {
        _seasonIndex.intValue = index
        updateSeason(index != 0)
    }

    /**
     * Collects the integrated hair module tree and narrows it to the earlier picks when
     * useCacheDirectly is set. It then selects the entry for the gender and recommended hairstyle,
     * shows it and saves it. A null pick still replaces the current hair with a HairOutfitData
     * whose name and image are null. Flow errors are printed and swallowed by catch, and
     * exceptions thrown inside collect are caught by the outer try.
     */
    suspend fun getSuitableHair(
        useCacheDirectly: Boolean,
        gender: String,
    ) {
        try {
            Repository.hairFromChatIntegrated()
                .map { it.withCache(useCacheDirectly) }
                .map { it.toHair(gender, useCacheDirectly) }
                .catch { it.printStackTrace() }
                .collect { module ->
                    val hairData =
                        HairOutfitData(module?.module_name, module?.img_url, 0, null)
                    setHairOutfit(hairData)
                    // The old file is deleted before the new JSON is written; saveHairOutfitData
                    // is called with true here and with false for outfits.
                    if (MediaSaveUtils.hairFile.exists()) {
                        MediaSaveUtils.hairFile.delete()
                    }
                    withContext(Dispatchers.IO) {
                        MediaSaveUtils.saveHairOutfitData(
                            Gson().toJson(hairData),
                            true
                        )
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pipeline as getSuitableHair for outfits, using the current season. The stored
     * handleState is 1 for a remote pick and 0 otherwise. onRemoteError runs both for upstream
     * flow errors and for exceptions inside collect. onRemoteSuccess runs only for a remote pick,
     * before the file is written.
     */
    suspend fun getSuitableOutfit(
        useCacheDirectly: Boolean,
        gender: String,
        onRemoteSuccess: () -> Unit = {},
        onRemoteError: () -> Unit = {},
    ) {
        try {
            Repository.dressUpFromChatIntegrated()
                .map { it.withCache(useCacheDirectly) }
                .map { it.toOutfit(gender, useCacheDirectly, seasonState.value) }
                .catch { onRemoteError() }
                .collect { uiState ->
                    val fileName =
                        uiState?.outfitExtXzId ?: ""
                    val remote = uiState?.remote ?: false
                    val outfitData = HairOutfitData(
                        fileName,
                        uiState?.dressUpImgUrl,
                        if (remote) {
                            1
                        } else {
                            0
                        },
                        null
                    )
                    setOutfit(
                        outfitData
                    )
                    if (MediaSaveUtils.outfitFile.exists()) {
                        MediaSaveUtils.outfitFile.delete()
                    }
                    if (remote) {
                        onRemoteSuccess()
                    }
                    withContext(Dispatchers.IO) {
                        MediaSaveUtils.saveHairOutfitData(
                            Gson().toJson(outfitData),
                            false
                        )
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            onRemoteError()
        }
    }

    /**
     * flag 0 marks the hair as being handled (handleState 1), and any other value marks the
     * outfit; either copy stays null when that pick is null. It then creates the task: a null
     * response calls startError, a result URL in the response calls startSuccess at once, and
     * otherwise it polls every 2 seconds for up to 40 seconds.
     */
    private fun handleCrossDress(
        flag: Int,
        suitableExtXzId: String,
        startSuccess: (String) -> Unit,
        startError: () -> Unit,
    ) {
        if (flag == 0) {
            setHairOutfit(_hairOutfit.value?.copy(handleState = 1))
        } else {
            setOutfit(_outfit.value?.copy(handleState = 1))
        }
        crossDressCreate(suitableExtXzId) {
            if (it == null) {
                startError()
            } else {
                // A result URL already in the creation response means no polling is needed.
                val resultPath = it.urlData?.data?.resultUrl
                if (resultPath != null) {
                    startSuccess(resultPath)
                } else {
                    // In this branch, startSuccess or startError is called from a coroutine on
                    // Dispatchers.IO.
                    viewModelScope.launch(Dispatchers.IO) {
                        val path =
                            queryCrossDressResult(QueueTypes.CROSS_DRESS, it.taskId, 2)
                        if (path != null) {
                            startSuccess(path)
                        } else {
                            startError()
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses a path from the first VIP level emitted. Level 1 shows an interstitial and then
     * generates; level 2 generates at once. Any other level opens the subscription flow with the
     * given codes and then an interstitial, and generation goes ahead only when its result is 66;
     * any other result calls onError. context must be an Activity, and a MainActivity for the last
     * branch, or the cast throws.
     */
    fun handleGenerate(
        context: Context,
        generateType: Int,
        styleUrl: String,
        onSucceed: (String) -> Unit,
        onError: () -> Unit,
    ) {
        viewModelScope.launch {
            when (PrivilegeUtil.getVipLevel().first()) {
                1 -> {
                    // The ad result is not checked in this branch; generation starts whenever the
                    // ad callback fires.
                    showInterstitialAd(context as Activity) {
                        handleCrossDress(
                            generateType,
                            styleUrl,
                            onSucceed,
                            onError
                        )
                    }
                }

                2 -> {
                    handleCrossDress(
                        generateType,
                        styleUrl,
                        onSucceed,
                        onError
                    )
                }

                else -> {
                    (context as MainActivity).launchSubscription("11", "6") {
                        showInterstitialAd(context as Activity) { result ->
                            if (result == 66) {
                                handleCrossDress(
                                    generateType,
                                    styleUrl,
                                    onSucceed,
                                    onError
                                )
                            } else {
                                onError()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Polls the queue for the task until a non-null result URL arrives or 40 seconds pass, and
     * returns null after logging the task id on timeout. An empty flow or a missing URL counts as
     * not ready yet.
     */
    private suspend fun queryCrossDressResult(
        flag: QueueTypes,
        taskId: Long,
        @Suppress("SameParameterValue") timeMill: Long,
    ): String? {
        val resultPath = withTimeoutOrNull(40.toDuration(DurationUnit.SECONDS)) {
            var path: String? = null
            while (path == null) {
                // The wait comes before each query, so with timeMill 2 the first query happens two
                // seconds after the call and about 20 queries fit in the 40-second limit.
                delay(timeMill * 1000)
                path = Repository.crossDressQueryT(flag, taskId).firstOrNull()?.urlData?.data?.resultUrl
            }
            path
        }
        if (resultPath == null) {
            AppLogger.errorWithTag("queryCrossDressResult", "超时: taskId=$taskId")
        }
        return resultPath
    }

    /**
     * Wraps the Int callback in an IntCall object for InsertScreenAd and uses the inter_result
     * placement.
     */
    private fun showInterstitialAd(
        activity: Activity,
        onAdResult: (Int) -> Unit,
    ) {
        InsertScreenAd.showInsertScreenAd(
            activity,
            adCall = object : IntCall {
                override fun onResult(result: Int) {
                    onAdResult(result)
                }
            },
            placement = "inter_result",
        )
    }

    /**
     * A gender change invalidates everything derived from the old gender: the recommendation, the
     * hair and outfit picks and their files are cleared. The feature is then copied with the new
     * gender, held in memory and rewritten on IO. With no stored feature, only the clearing
     * happens and the feature stays null.
     */
    fun updateGender(
        gender: String,
    ) {
        clearRecommendation()
        clearHairAndOutfit()
        val userFeature = _userFeature.value?.copy(
            gender = gender,
        )
        setUserFeature(userFeature)
        if (userFeature != null) {
            if (MediaSaveUtils.command1File.exists()) {
                MediaSaveUtils.command1File.delete()
            }
            viewModelScope.launch(Dispatchers.IO) {
                saveUserFeature(userFeature)
            }
        }
    }

    /**
     * Loads another outfit for the current gender and recommended outfit label, and marks it as
     * changed both in memory and in preferences. A null emission leaves the current outfit as it
     * is but still ends the loading state, because setOutfitLoading(false) runs on every emission.
     */
    fun changeOutfit() {
        viewModelScope.launch {
            setOutfitLoading(true)
            withContext(Dispatchers.IO) {
                outfitPicks().collect { uiState ->
                    if (uiState != null) {
                        setOutfit(
                            HairOutfitData(
                                uiState.outfitExtXzId,
                                uiState.dressUpImgUrl,
                                if (uiState.remote) {
                                    1
                                } else {
                                    0
                                },
                                null
                            )
                        )
                        setOutfitChangeFlag(true)
                        SpUtil.putBoolean2(
                            "OUTFIT_CHANGE_FLAG",
                            true
                        )
                    }
                    setOutfitLoading(false)
                }
            }
        }
    }

    /**
     * Maps the boolean to SpringSummer or FallWinter and stores it in memory and preferences
     * before the reload starts. It then reloads the outfit in the same way changeOutfit does.
     */
    fun updateSeason(
        isSpringSummer: Boolean,
    ) {
        val season = if (isSpringSummer) "SpringSummer" else "FallWinter"
        setSeason(season)
        SpUtil.putString2("FACE_SHAPE_RESULT_SEASON", season)
        viewModelScope.launch {
            setOutfitLoading(true)
            withContext(Dispatchers.IO) {
                outfitPicks().collect { uiState ->
                    if (uiState != null) {
                        setOutfit(
                            HairOutfitData(
                                uiState.outfitExtXzId,
                                uiState.dressUpImgUrl,
                                if (uiState.remote == true) {
                                    1
                                } else {
                                    0
                                },
                                null
                            )
                        )
                        setOutfitChangeFlag(true)
                        SpUtil.putBoolean2(
                            "OUTFIT_CHANGE_FLAG",
                            true
                        )
                    }
                    setOutfitLoading(false)
                }
            }
        }
    }

    /**
     * With the file deleted, a new ViewModel will not restore the recommendation; the stored
     * timestamp is left as it is.
     */
    fun clearRecommendation() {
        if (MediaSaveUtils.command2File.exists()) {
            MediaSaveUtils.command2File.delete()
        }
        setProcessState(0)
        setUserRecommendation(null)
    }

    /**
     * Clears both picks in memory and on disk, so the next ViewModel does not restore them from
     * files.
     */
    fun clearHairAndOutfit() {
        setHairOutfit(null)
        setOutfit(null)
        if (MediaSaveUtils.hairFile.exists()) {
            MediaSaveUtils.hairFile.delete()
        }
        if (MediaSaveUtils.outfitFile.exists()) {
            MediaSaveUtils.outfitFile.delete()
        }
    }

    /**
     * Starts the task creation in a coroutine on Dispatchers.Default and returns at once; the
     * outcome reaches the caller only through doOnGet.
     */
    private fun crossDressCreate(
        suitableExtXzId: String,
        doOnGet: (result: RespGraphicsQueue?) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            crossDressCreateBody(suitableExtXzId, doOnGet)
        }
    }

    /**
     * Sends showResult with status "1" when the spring flag is set and "2" otherwise. The boolean
     * is true for any gender other than "male", including when no feature is loaded.
     */
    fun reportFaceShapeEvent() {
        val flag = springFlagState.value
        val featureSate = userFeatureState.value
        val oldStatus = if (flag) {
            "1"
        } else {
            "2"
        }
        PhotoEvents.showResult(
            "faceshape",
            oldStatus,
            featureSate?.gender != "male",
        )
    }

    /**
     * Returns without doing anything when no user feature is loaded. On a result it starts
     * faceShapeCommand2Body in the background, publishes the recommendation, calls onSuccess,
     * moves to state 1 and stores the current time, so the recommendation is kept only until the
     * day changes. It also resets the outfit-change flag. On error the state goes back to 0.
     */
    suspend fun faceShapeCommand2(
        scene: String,
        preferredColorTone: String,
        preferredStyle: String,
        onSuccess: (RespChat.UserRecommendation) -> Unit,
        onError: () -> Unit,
    ) {
        val featureSate = userFeatureState.value ?: return
        setProcessState(2)
        Repository.faceShapeCommand2(
            feature = featureSate,
            scene = scene,
            preferredColorTone = preferredColorTone,
            preferredStyle = preferredStyle,
            onResult = { command2Param ->
                viewModelScope.launch {
                    faceShapeCommand2Body(featureSate, command2Param)
                }
                setUserRecommendation(command2Param)
                onSuccess(command2Param)
                setProcessState(1)
                SpUtil.putLong2(
                    "FACE_SHAPE_RESULT_CMD2_TIME_MILL",
                    System.currentTimeMillis()
                )
                setOutfitChangeFlag(false)
                SpUtil.putBoolean2(
                    "OUTFIT_CHANGE_FLAG",
                    false
                )
            },
            onError = {
                onError()
                setProcessState(0)
            },
        )
    }

    /**
     * Sends the result event only on the first call; later calls do nothing until
     * setFirstVisit(true) is called.
     */
    fun reportFirstVisit() {
        if (firstVisitState.value) {
            reportFaceShapeEvent()
            setFirstVisit(false)
        }
    }
    /**
     * With useCacheDirectly, each gender branch keeps only the entries picked before (hairFile,
     * outfitFile) when it still has them, so the same hair and outfit come back.
     */
    private fun ModuleInfoVo?.withCache(useCacheDirectly: Boolean): ModuleInfoVo? {
        // Without the flag, or with no tree, the tree is returned untouched.
        if (!useCacheDirectly || this == null) return this
        val saved = listOf(hairOutfitState.value?.moduleName, outfitState.value?.moduleName)
        // For example, with saved names A and B, a branch [A, C] becomes [A], while a branch [C,
        // D] keeps [C, D] because the empty filter result falls back to the full list.
        return copy(child_list = child_list?.map { branch ->
            branch.copy(child_list = branch.child_list?.filter { it.module_name in saved }?.ifEmpty { null } ?: branch.child_list)
        })
    }

    // The gender's hair entry whose text1 is the recommended hairstyle.
    private suspend fun ModuleInfoVo?.toHair(gender: String, useCacheDirectly: Boolean): ModuleInfoVo? =
        hairFlow(flowOf(this), gender != "male", userRecommendationState.value?.hairstyle?.hairstyleLabel).firstOrNull()

    // The gender's outfit whose text1 is the season plus the recommended outfit; remote when its image is a URL.
    private suspend fun ModuleInfoVo?.toOutfit(gender: String, useCacheDirectly: Boolean, season: String): OutfitPick? {
        // female is true for any gender string other than "male".
        val female = gender != "male"
        val label = userRecommendationState.value?.outfit?.outfitLabel
        // Female picks use the season outfit key and male picks use the season look key; the match
        // below ignores case.
        val key = if (female) FaceShapeTags.normalizeSeasonOutfitKey(season, label) else FaceShapeTags.normalizeSeasonLookKey(season, label)
        // Takes the first gender subtree and returns null when there is none or when no child's
        // text1 equals the key.
        val outfit = (OutfitGenderFlow(flowOf(this), female).firstOrNull() as ModuleInfoVo?)
            ?.child_list?.firstOrNull { it.text1.equals(key, ignoreCase = true) } ?: return null
        return OutfitPick(outfit.module_name, outfit.img_url, !outfit.img_url.isNullOrEmpty())
    }

    /**
     * Chains HairMapFlow and HairSeasonFlow over the source and casts each emission to
     * ModuleInfoVo?; a null style name is passed on as an empty string.
     */
    private fun hairFlow(source: Flow<Any?>, female: Boolean, styleName: String?) =
        HairSeasonFlow(HairMapFlow(source, female), female, styleName.orEmpty()).map { it as ModuleInfoVo? }

    // Outfits of the gender for the season and category, other than the one shown (OutfitSeasonFlow).
    private fun outfitFlow(female: Boolean, category: String?) =
        OutfitSeasonFlow(OutfitGenderFlow(Repository.dressUpFromChatIntegrated(), female), female, this, category.orEmpty())
            .map { it as ModuleInfoVo? }

    /**
     * Gender and outfit label are read from the current state at call time. Each outfit found
     * becomes an OutfitPick, remote when its image string is non-empty, and a missing outfit stays
     * null.
     */
    private fun outfitPicks() = outfitFlow(userFeatureState.value?.gender != "male", userRecommendationState.value?.outfit?.outfitLabel)
        .map { it?.let { outfit -> OutfitPick(outfit.module_name, outfit.img_url, !outfit.img_url.isNullOrEmpty()) } }

    /**
     * Picks and saves the hair for the gender and recommended hairstyle; failures are only logged.
     */
    suspend fun processStateFlow(female: Boolean, styleName: String?) {
        // Unlike getSuitableHair, this uses the full source tree without withCache narrowing and
        // does not delete the old file here before saving.
        hairFlow(Repository.hairFromChatIntegrated(), female, styleName)
            .catch { logSuitableHairError(it) }
            .collect { module ->
                val hairData = HairOutfitData(module?.module_name, module?.img_url, 0, null)
                setHairOutfit(hairData)
                withContext(Dispatchers.IO) { saveHairOutfit(hairData) }
            }
    }

    /**
     * Picks and saves another outfit for the gender, category and current season.
     */
    suspend fun hairOutfit(female: Boolean, category: String?, success: () -> Unit = {}, error: () -> Unit = {}) {
        // Errors go to logOutfitError together with the error callback; SuitableOutfitCollector
        // handles each emission, given this ViewModel and the success callback.
        outfitFlow(female, category)
            .catch { logOutfitError(it, error) }
            .collect(SuitableOutfitCollector(this, success))
    }
}
