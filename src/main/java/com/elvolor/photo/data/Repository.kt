/*
 * Serves as the single entry point the screens call for gold, sign-in, task and spin counters, the
 * photo library, and the network steps for uploading, auditing, face analysis and style
 * generation. It hands local work to a LocalDataSource built on the application and network work
 * to a RemoteDataSource. Most calls return cold Flows pinned to Dispatchers.IO with flowOn.
 * Multi-step work is chained with flatMapConcat, so each stage starts only after the previous one
 * emits; for example, an upload must produce an object before the create request is sent. Many
 * functions are aliases that forward to another member unchanged.
 */
package com.elvolor.photo.data

import android.app.Application
import android.content.Context
import android.net.Uri

import com.elvolor.photo.AppConfig
import com.elvolor.photo.data.local.LocalDataSource
import com.elvolor.photo.data.local.db.AppDatabase
import com.elvolor.photo.data.local.db.Photo
import com.elvolor.photo.data.local.model.CategoryUsageCount
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.RemoteDataSource
import com.elvolor.photo.data.remote.mode.param.QueueTypes
import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import com.elvolor.photo.data.remote.mode.response.PublishContentInfoVo
import com.elvolor.photo.data.remote.mode.response.RespChat
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.data.remote.mode.response.RespOss
import com.elvolor.photo.data.remote.mode.response.TextExtendData
import com.elvolor.photo.ui.redeem.moreGoldTask
import com.elvolor.photo.utils.DateUtil
import com.google.gson.Gson

import java.io.File

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

object Repository {
    /**
     * Initializers run in declaration order, so application must stay above localDataSource, which
     * reads it when the object is first touched.
     */
    internal val application: Application = AppConfig.getApplication()
    internal val remoteDataSource = RemoteDataSource()
    internal val localDataSource = LocalDataSource(application)

    suspend fun addGold(gold: Long) {
        localDataSource.addGold(gold)
    }

    // The screens add gold under this name.
    suspend fun removePhoto(gold: Long) = addGold(gold)

    /**
     * Pairs the source file with a new Photo record for localDataSource.addPhoto, running on
     * Dispatchers.IO. index carries the detected age.
     */
    fun uploadPhotoFile(
        originFile: File,
        ossObjectName: String,
        gender: String,
        ethnicity: String,
        index: Int
    ) = Photo(
        ethnicity = ethnicity,
        age = index,
        gender = gender,
        selectedGender = gender,
        ossObjectName = ossObjectName,
    ).let { result -> localDataSource.addPhoto(originFile, result) }
        .flowOn(Dispatchers.IO)

    //chat/command
    fun chatCommand1(imgUrl: String): Flow<RespChat> = prompt1FromChatIntegrated()
        .onEach { chatCommand1Log("prompt: $it") }
        .flatMapConcat { remoteDataSource.chatCommand1(it, imgUrl) }

    /**
     * A missing or empty prompt text falls back to the AppConfig face prompt.
     */
    fun chatCommand2(
        language: String,
        feature: RespChat.UserFeature,
        occasion: String,
        pet: String,
        wantStyle: String
    ): Flow<RespChat> {
        val userFeature = feature
        // Arguments are positional, so their order must match the Characteristics constructor. Ten
        // fields come from the feature, then the three caller strings; faceShapeCommand2 passes
        // its scene, colour tone and style into occasion, pet and wantStyle.
        val output = RespChat.Characteristics(
            userFeature.faceShape,
            userFeature.eyeShape,
            userFeature.noseShape,
            userFeature.mouthShape,
            userFeature.chin,
            userFeature.threePartFacialProportion,
            userFeature.skinColor,
            userFeature.gender,
            userFeature.suitableStyle,
            userFeature.skinToneDepth,
            occasion,
            pet,
            wantStyle
        )

        // The JSON text of these characteristics is the payload sent with each chatCommand2
        // request.
        val output2 = Gson().toJson(output)

        // The comparison is exact and case-sensitive, so any other value, such as "Male" or an
        // empty string, selects the female prompt.
        val promptOrResponse = if (userFeature.gender == "male") {
            prompt2MaleFromChatIntegrated()
        } else {
            prompt2FemaleFromChatIntegrated()
        }

        // Each emitted prompt triggers one remote request, and the requests run one after another.
        return promptOrResponse
            .onEach { chatCommand2Log("prompt: $it") }
            .flatMapConcat { remoteDataSource.chatCommand2(language, output2, it) }
    }

    /**
     * The module tree comes from the cache when present. Errors reach the collector, and the call
     * runs on the collector's dispatcher.
     */
    fun chatIntegrated(): Flow<ModuleInfoVo> = ChatIntegratedFlow(remoteDataSource.chatIntegrated())

    /**
     * 线上不存在时上传本地文件
     */
    fun checkRemotePhoto(photo: Photo, file: File) = getObjectUrl(photo.ossObjectName)
        // A null or empty URL means the object is absent; an existing object is reused.
        .flatMapConcat { exist -> checkRemotePhotoFlow(!exist.isNullOrEmpty(), photo, file) }

    suspend fun checkUpdateTaskChest() {
        localDataSource.checkUpdateTaskChest()
    }

    // "Draft" photos are the stored style results.
    suspend fun clearDraftPhotos() = clearFolderCache()

    suspend fun clearFolderCache() = localDataSource.clearFolderCache()

    // A new language needs the module trees fetched again.
    fun clearDatabase() = localDataSource.clearModelCache()

    /**
     * catch sits after the wrapper, so failures from the create call and from
     * CrossCartoonCreateFlow both reach crossCartoonCreateCatch. flowOn is last, so every stage
     * above it runs on IO. If the upload ends without a value, no create request is made.
     */
    fun crossCartoonCreate(photoUri: Uri, style: String) =
        uploadPhoto(photoUri)
            .flatMapConcat { remoteDataSource.crossCartoonCreate(it, style) }
            .let { CrossCartoonCreateFlow(it) }
            .catch { crossCartoonCreateCatch(it) }
            .flowOn(Dispatchers.IO)

    /**
     * The photo is uploaded first when its object is missing. Errors are logged, and the flow
     * completes with no value.
     */
    fun crossDressCreate(photoWrap: PhotoWrap, styleUrl: String) =
        checkRemotePhoto(photoWrap.photo, photoWrap.photoOrigin)
            .flatMapConcat { crossDressCreateFromPhoto(it, styleUrl) }
            .let { CrossDressCreateMap1(it) }
            .catch { crossDressCreateCatch(it) }
            .flowOn(Dispatchers.IO)

    /**
     * This overload has no catch of its own. Upload failures go to onError inside the private
     * uploadPhoto, but errors from the create step or the wrapper reach the collector.
     */
    fun crossDressCreate(file: File, styleUrl: String, onError: () -> Unit) =
        uploadPhoto(file, onError)
            .flatMapConcat { crossDressCreateFromOss(it, styleUrl) }
            .let { CrossDressCreateMap2(it) }
            .flowOn(Dispatchers.IO)

    /**
     * Unlike crossDressQueryT, errors here end in crossDressQueryCatch and are not rethrown.
     */
    fun crossDressQuery(graphicsType: QueueTypes, id: Long) =
        remoteDataSource.crossDressQuery(graphicsType, id)
            .let { CrossDressQueryMap1(it) }
            .catch { crossDressQueryCatch(it) }
            .flowOn(Dispatchers.IO)

    /**
     * Like crossDressQuery, but errors are rethrown to the collector after logging.
     */
    fun crossDressQueryT(graphicsType: QueueTypes, id: Long) =
        remoteDataSource.crossDressQuery(graphicsType, id)
            .let { RepositoryCrossDressQueryTMap1(it) }
            .catch { crossDressQueryTCatch(it) }
            .flowOn(Dispatchers.IO)

    // Emits whether the photo's row and file were deleted.
    fun deletePhoto(photo: Photo) = localDataSource.delPhoto(photo)
        .flowOn(Dispatchers.IO)

    fun dressUpFromChatIntegrated() = RepositoryDressUpFromChatIntegratedMap1(chatIntegrated())

    fun faceDetect(imgUrl: String) = remoteDataSource.faceDetect(imgUrl)
        .catch { faceDetectCatch(it) }
        .flowOn(Dispatchers.IO)

    /**
     * onError fires for upload exceptions, chat errors, and exceptions thrown from onResult. If
     * the upload returns no object or the prompt is missing, the flow completes and neither
     * callback runs.
     */
    suspend fun faceShapeCommand1(file: File, onResult: (RespChat.UserFeature) -> Unit, onError: () -> Unit) {
        try {
            uploadPhoto(file, onError)
                .flatMapConcat { faceShapeCommand1Transform(it) }
                .catch { faceShapeCommand1Catch(it, onError) }
                .collect(RepositoryFaceShapeCommand1Collector(onResult))
        } catch (e: Exception) {
            // Exception also covers CancellationException, so cancelling the caller while collect
            // is running also lands here and calls onError.
            e.printStackTrace()
            onError()
        }
    }

    /**
     * The request uses the current AppConfig language tag. Chat errors call onError without the
     * throwable, and the outer try covers exceptions from onResult and cancellation.
     */
    suspend fun faceShapeCommand2(
        feature: RespChat.UserFeature,
        scene: String,
        preferredColorTone: String,
        preferredStyle: String,
        onResult: (RespChat.UserRecommendation) -> Unit,
        onError: () -> Unit
    ) {
        try {
            chatCommand2(AppConfig.getLanguageTag(), feature, scene, preferredColorTone, preferredStyle)
                .catch { faceShapeCommand2Catch(onError) }
                .collect(FaceShapeCommand2Collector(onResult))
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }

    /**
     * Emits the remote URL for the object name; checkRemotePhoto treats a null or empty result as
     * the object being missing.
     */
    fun getObjectUrl(objectName: String) = remoteDataSource.fileExist(objectName)
        .flowOn(Dispatchers.IO)

    /**
     * combine emits only after both table flows have emitted once, and after that it recomputes
     * the count whenever either table changes.
     */
    fun getCurrentTasksGoldCount() = combine(
        AppDatabase.getInstance(application).taskDao().getAll(),
        AppDatabase.getInstance(application).signInDao().getAll()
    ) { tasks, signIns -> getCurrentTasksGoldCount(tasks, signIns) }

    fun getGoldFlow() = localDataSource.getGoldFlow()

    /**
     * getGoldRecords and getAllHistory both return the same gold flow as getGoldFlow.
     */
    fun getGoldRecords() = getGoldFlow()

    fun getAllHistory() = getGoldFlow()

    /**
     * The cast is unchecked because of generic erasure. A wrong element type therefore fails where
     * an element is used, not in this map.
     */
    fun getListIntegrated(id: Long) = ListIntegratedMappedFlow(remoteDataSource.getListIntegrated(id))
        .map { @Suppress("UNCHECKED_CAST") (it as List<PublishContentInfoVo>) }

    fun getMainCartoon() = MainCartoonMappedFlow(remoteDataSource.mainCartoon())
        .catch { getMainCartoonCatch(it) }
        .flowOn(Dispatchers.IO)

    /**
     * Every load records usage for each category and fills each style's stored files. On failure
     * the error is logged and the flow completes with no value.
     */
    fun getMainData() = remoteDataSource.mainData()
        .let { MainDataMapFlow(it) }
        .let { MainDataStyleMapFlow(it) }
        .catch { logMainDataCatch(it) }
        .flowOn(Dispatchers.IO)

    /**
     * The throwable is not passed on; the failure is logged and the flow completes empty.
     */
    fun getMainFaceShape() = FaceShapeMapFlow(remoteDataSource.mainFaceShape())
        .catch { logMainFaceShapeCatch() }
        .flowOn(Dispatchers.IO)

    suspend fun getMoreGoldTask(context: Context) = moreGoldTask(context)

    // 按风格 id 区间选择队列
    fun resolveQueueType(styleId: String): QueueTypes {
        // A non-numeric or out-of-range Int string yields CARTOON. Only ids 1 to 999 pick
        // CARTOON_PAINTING. For example, "5" and "999" give painting, while "0", "1000", "5000"
        // and "90001" all give CARTOON.
        val id = styleId.toIntOrNull() ?: return QueueTypes.CARTOON
        return when (id) {
            in 1 until 1000 -> QueueTypes.CARTOON_PAINTING
            in 10000 until 90001 -> QueueTypes.CARTOON
            else -> QueueTypes.CARTOON
        }
    }

    fun getSignInList() = localDataSource.getDailySignInList()

    /**
     * An alias for getSignInList; it returns the daily sign-in list flow.
     */
    fun getAllRecords() = getSignInList()

    fun getTasks() = localDataSource.getTasks()

    /**
     * 发色
     */
    fun hairColor(imgUrl: String, styleCode: String, h: Float, s: Float, b: Float, a: Float) =
        remoteDataSource.hairColor(imgUrl, styleCode, h, s, b, a)
            .flowOn(Dispatchers.IO)

    /**
     * An alias for hairColor with the same parameters, returning the same flow.
     */
    fun createStyleTask(imgUrl: String, styleCode: String, h: Float, s: Float, b: Float, a: Float) =
        hairColor(imgUrl, styleCode, h, s, b, a)

    /**
     * checkRemotePhoto runs first, so the style request always refers to an existing object,
     * either reused or freshly uploaded. Failures from any stage go to HairCreateErrorHandler.
     */
    fun hairCreate(
        photoWrap: PhotoWrap,
        styleCode: String,
        extendData: TextExtendData
    ) = checkRemotePhoto(photoWrap.photo, photoWrap.photoOrigin)
        .flatMapConcat { HairCreateTransform<Any>(styleCode, extendData)(it) }
        .let { HairCreateMapFlow<Any>(it) }
        .catch { HairCreateErrorHandler<Any>()(this, it) }
        .flowOn(Dispatchers.IO)

    fun hairFromChatIntegrated(): Flow<ModuleInfoVo?> = HairFromChatFlow<Any>(chatIntegrated())

    /**
     * Sets category.usageCount in place and keeps the stored record in step. The count grows by a
     * random amount for each day that has passed since the last save.
     */
    internal fun recordCategoryUsageOf(category: RespMainCategory) {
        val moduleId = category.moduleId
        val categoryUsage = localDataSource.getCategoryUsage(moduleId)
        if (categoryUsage == null) {
            // nextInt(1001) gives 0 to 1000, so a first-seen module starts at 1000 to 2000. Both
            // stored timestamps are set to now.
            val count = (Random.nextInt(1001) + 1000).toLong()
            localDataSource.saveCategoryUsage(
                CategoryUsageCount(
                    moduleId,
                    count,
                    System.currentTimeMillis(),
                    System.currentTimeMillis()
                )
            )
            category.usageCount = count
        } else {
            // On the same day the stored count is shown unchanged and nothing is saved, so
            // lastSaveTime keeps marking the last increase.
            val deltaDays = DateUtil.daysBetween(categoryUsage.lastSaveTime, System.currentTimeMillis())
            if (deltaDays == 0) {
                category.usageCount = categoryUsage.count
            } else {
                // The daily rate is 100 to 200 while the gap is under 30 days and 10 to 20 after
                // that. For example, a count of 1500 with a 3-day gap and rate 150 becomes 1950; a
                // 40-day gap with rate 15 adds 600.
                category.usageCount = categoryUsage.count +
                        //随机 deltaDays * 100~200
                        deltaDays * (if (DateUtil.daysBetween(categoryUsage.lastSaveTime, System.currentTimeMillis()) < 30) {
                            Random.nextInt(101) + 100
                        } else {
                            Random.nextInt(11) + 10
                        })
                // copy keeps moduleId and the other fields, replacing only the count and
                // lastSaveTime.
                localDataSource.saveCategoryUsage(
                    categoryUsage.copy(
                        count = category.usageCount,
                        lastSaveTime = System.currentTimeMillis()
                    )
                )
            }
        }
    }

    fun hasSignedToday() = localDataSource.hasSignedInToday()

    /**
     * isSignedTodayFlow and observeLocalRecords both return the hasSignedToday flow.
     */
    fun isSignedTodayFlow() = hasSignedToday()

    fun observeLocalRecords() = hasSignedToday()

    fun imageAudit(imgUrl: String) = remoteDataSource.imageAudit(imgUrl)
        .catch { ImageAuditErrorHandler<Any>()(this, it) }
        .flowOn(Dispatchers.IO)

    suspend fun isLuckySpinLimitReached() = localDataSource.hasReachedLuckySpinLimit()

    // The spin screen asks this before each spin.
    suspend fun refreshRemoteData() = isLuckySpinLimitReached()

    suspend fun increaseLuckySpinCount() {
        localDataSource.increaseLuckySpinCount()
    }

    /**
     * Same as increaseLuckySpinCount: it adds one spin to the stored count.
     */
    suspend fun loadPresetModels() = increaseLuckySpinCount()

    // The gold bubble: count one claim, then read (hidden, claims).
    suspend fun clearTasks() = localDataSource.increaseTakeGoldCount()

    suspend fun loadLocalRecords() = localDataSource.getTakeGoldCountIsHide()

    suspend fun minusGold(gold: Long) {
        localDataSource.minusGold(gold)
    }

    /**
     * An alias that subtracts the given gold through minusGold.
     */
    suspend fun consumeGold(gold: Long) = minusGold(gold)

    /**
     * The prompt module names a text file; its text is read from there.
     */
    fun prompt1FromChatIntegrated(): Flow<String> = Prompt1FromChatFlow<Any>(promptFromChatIntegrated())
        .flatMapConcat { Prompt1FromChatTransform<Any>()(it) }
        .map { it as String }

    /**
     * The final cast throws if the transform emits anything other than a String, and that ends the
     * flow with the error.
     */
    fun prompt2FemaleFromChatIntegrated(): Flow<String> = Prompt2FemaleFromChatFlow<Any>(promptFromChatIntegrated())
        .flatMapConcat { Prompt2FemaleFromChatIntegratedFlow()(it) }
        .map { it as String }

    fun prompt2MaleFromChatIntegrated(): Flow<String> = Prompt2MaleFromChatIntegratedMapped(promptFromChatIntegrated())
        .flatMapConcat { Prompt2MaleFromChatIntegratedFlow()(it) }
        .map { it as String }

    /**
     * Each prompt function calls this, so each collection builds a fresh chatIntegrated flow
     * rather than sharing one.
     */
    fun promptFromChatIntegrated() = PromptFromChatIntegratedMapped(chatIntegrated())

    //照片相关
    fun queryPhotoWraps() = QueryPhotoWrapsMapped(localDataSource.getPhotoWraps())
        .flowOn(Dispatchers.IO)

    suspend fun refreshLuckySpinIfNewDay() {
        localDataSource.refreshLuckySpinIfNewDay()
    }

    suspend fun refreshTakeGoldIfNewDay() {
        localDataSource.refreshTakeGoldIfNewDay()
    }

    // The new-day refresh of the spin and of the gold bubble.
    suspend fun clearPhotos() = refreshLuckySpinIfNewDay()

    /**
     * Both this and clearPhotos perform new-day resets, not deletions; this one resets the
     * take-gold count.
     */
    suspend fun deleteAllPhotos() = refreshTakeGoldIfNewDay()

    suspend fun resetChest() {
        localDataSource.resetChest()
    }

    /**
     * An alias for resetChest.
     */
    suspend fun clearStyles() = resetChest()

    /**
     * The work sits inside the flow builder, so nothing is saved until the flow is collected. Save
     * failures go to SaveStyleResultCatchHandler.
     */
    fun saveStyleResult(
        photoWrap: PhotoWrap,
        categoryId: String,
        styleId: String,
        resultUrl: String,
        overwrite: Boolean
    ) = flow { SaveStyleResultFlowBlock(categoryId, styleId, resultUrl, overwrite, photoWrap)(this) }
        .catch { SaveStyleResultCatchHandler()(this, it) }
        .flowOn(Dispatchers.IO)

    fun shareIntegrated(id: Long) = ShareIntegratedMapFlow(remoteDataSource.shareIntegrated(id))

    suspend fun signInToday() {
        localDataSource.signInToday()
    }

    /**
     * An alias that records today's sign-in.
     */
    suspend fun clearCategoryUsage() = signInToday()

    /**
     * Upload, audit, detect the face, then store the photo with the detected attributes. Any
     * failure emits false.
     */
    fun simpleAddPhoto(fileUri: Uri) = uploadPhoto(fileUri)
        .flatMapConcat { simpleAddPhotoAudit(it) }
        .flatMapConcat { simpleAddPhotoFace(it) }
        .flatMapConcat { simpleAddPhotoUpload(it) }
        .map { it as Boolean }
        .catch { simpleAddPhotoCatch(it) }
        .flowOn(Dispatchers.IO)

    /**
     * An alias for simpleAddPhoto; it emits the same Boolean success value.
     */
    fun detectFaceGender(fileUri: Uri) = simpleAddPhoto(fileUri)

    suspend fun takeBoxReward() {
        localDataSource.takeBoxReward()
    }

    fun updatePhoto(photo: Photo) = localDataSource.updatePhoto(photo)
        .flowOn(Dispatchers.IO)

    // The photo row already exists, so its new object name is written with an update.
    fun insertPhoto(photo: Photo) = updatePhoto(photo)

    suspend fun updateStatus(taskId: String, completed: Boolean) {
        localDataSource.setTaskCompleted(taskId, completed)
    }

    /**
     * An alias for updateStatus that marks the task completed or not.
     */
    suspend fun setTaskState(taskId: String, completed: Boolean) = updateStatus(taskId, completed)

    /**
     * Only the uploadPhoto part runs on IO through its own flowOn. With no flowOn here, the
     * mapping, insertAndCheckPhoto and the catch run on the collector's dispatcher.
     */
    fun uploadAndUpdatePhotoOf(photo: Photo, uri: Uri) = UploadAndUpdatePhotoMapFlow(uploadPhoto(uri), photo)
        .flatMapConcat { insertAndCheckPhoto(it) }
        .catch { uploadAndUpdatePhotoCatch(it) }

    /**
     * Returns whatever compressToCache returns for the file, using the given context.
     */
    fun compressPhoto(context: Context, file: File) = remoteDataSource.compressToCache(context, file)

    /**
     * Uploads the file as given, with no compression step first.
     */
    fun postPhoto(file: File) = remoteDataSource.uploadFile(file)

    /**
     * Copies, compresses and uploads the picture. Failures are logged and the flow ends without a
     * value.
     */
    fun uploadPhoto(fileUri: Uri): Flow<RespOss> = UploadPhotoMapFlow(uploadPhotoFromUri(fileUri))
        .flatMapConcat { postCompressedPhoto(it) }
        .catch { uploadPhotoCatch(it) }
        .flowOn(Dispatchers.IO)

    /**
     * onError runs only on exceptions.
     */
    private fun uploadPhoto(file: File, onError: () -> Unit): Flow<RespOss> =
        flow { emitCompressedPhoto(file) }
            .flatMapConcat { compressAndUploadPhoto(it) }
            .map { it as RespOss }
            .catch { uploadPhotoErrorCatch(it, onError) }
            .flowOn(Dispatchers.IO)
}
