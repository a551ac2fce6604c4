package com.elvolor.photo.data

import android.app.Application
import android.net.Uri

import com.elvolor.photo.App
import com.elvolor.photo.AppConfig
import com.elvolor.photo.data.local.LocalDataSource
import com.elvolor.photo.data.local.db.AppDatabase
import com.elvolor.photo.data.local.db.Photo
import com.elvolor.photo.data.local.model.CategoryUsageCount
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.RemoteDataSource
import com.elvolor.photo.data.remote.mode.param.QueueTypes
import com.elvolor.photo.data.remote.mode.response.RespChat
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.data.remote.mode.response.TextExtendData
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.DateUtil
import com.google.gson.Gson

import java.io.File

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

object Repository {
    private val application: Application = AppConfig.application
    private val remoteDataSource = RemoteDataSource()
    private val localDataSource = LocalDataSource(application)

    suspend fun addGold(gold: Long) {
        localDataSource.addGold(gold)
    }

    /**
     * Pairs the source file with a new Photo record for localDataSource.upload, running on
     * Dispatchers.IO.
     */
    fun uploadPhotoFile(
        originFile: File,
        ossObjectName: String,
        gender: String,
        ethnicity: String,
        index: Int
    ) = Photo(
        ethnicity = ethnicity,
        index = index,
        gender = gender,
        localPath = gender,
        ossObjectName = ossObjectName,
    ).let { result -> localDataSource.upload(originFile, result) }
        .flowOn(Dispatchers.IO)

    //chat/command
    fun chatCommand1(imgUrl: String): Flow<RespChat> = prompt1FromChatIntegrated()
        .onEach { AppLogger.infoWithTag("Repository", "chatCommand1 prompt: $it") }
        .flatMapConcat { remoteDataSource.chatCommand1(it, imgUrl) }

    /**
     * A missing or empty prompt ends the flow before any remote call is made.
     */
    fun chatCommand2(
        language: String,
        userFeature: RespChat.UserFeature,
        scene: String,
        preferredColorTone: String,
        preferredStyle: String
    ): Flow<RespChat> {
        // Arguments are positional, so their order must follow the Characteristics constructor.
        val output = RespChat.Characteristics(
            userFeature.eyeShape,
            userFeature.noseShape,
            userFeature.mouthShape,
            userFeature.chin,
            userFeature.threePartFacialProportion,
            userFeature.skinColor,
            userFeature.gender,
            userFeature.suitableStyle,
            userFeature.skinToneDepth,
            userFeature.skinColor,
            scene,
            preferredColorTone,
            preferredStyle
        )

        val output2 = Gson().toJson(output)

        // The comparison is exact and case-sensitive. Any other gender value gets the female
        // prompt.
        val promptOrResponse = if (userFeature.gender == "male") {
            prompt2MaleFromChatIntegrated()
        } else {
            prompt2FemaleFromChatIntegrated()
        }

        return promptOrResponse
            .onEach { AppLogger.infoWithTag("Repository", "chatCommand2 prompt: $it") }
            .flatMapConcat { remoteDataSource.chatCommand2(language, output2, it) }
    }

    /**
     * Errors reach the collector, and the call runs on the collector's dispatcher.
     */
    fun chatIntegrated() = flow { emit(remoteDataSource.chatIntegrated()) }
        .map { it.data }

    /**
     * 线上不存在时上传本地文件
     */
    fun checkRemotePhoto(photo: Photo, file: File) = getObjectUrl(photo.ossObjectName)
        .flatMapConcat { exist ->
            if (exist.isNullOrEmpty()) {
                // A null or empty URL means the object is absent. The original file is uploaded,
                // then the URL is looked up again; that lookup may still return null.
                uploadPhotoFile(file, photo.ossObjectName, photo.gender, photo.ethnicity, photo.index)
                    .flatMapConcat { getObjectUrl(photo.ossObjectName) }
            } else {
                // An existing object is reused without re-uploading.
                flowOf(exist)
            }
        }

    suspend fun checkUpdateTaskChest() {
        localDataSource.checkUpdateTaskChest()
    }

    suspend fun clearDraftPhotos() = localDataSource.clearDraftPhotos()

    fun clearFolderCache() {
        localDataSource.clearFolderCache()
    }

    fun crossCartoonCreate(photoUri: Uri, style: String) =
        uploadPhoto(photoUri)
            .flatMapConcat { remoteDataSource.crossCartoonCreate(it, style) }
            .map { it.data }
            .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "crossCartoonCreate catch: $e") }
            .flowOn(Dispatchers.IO)

    /**
     * A URL still null after the check is sent as an empty string. Errors are logged, and the flow
     * completes with no value.
     */
    fun crossDressCreate(photoWrap: PhotoWrap, styleUrl: String) =
        checkRemotePhoto(photoWrap.photo, photoWrap.photoOrigin)
            .flatMapConcat { remoteDataSource.crossDressCreate(it.orEmpty(), styleUrl) }
            .map { it.data }
            .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "crossDressCreate catch: $e") }
            .flowOn(Dispatchers.IO)

    /**
     * Upload failures go to onError and end the flow quietly. Errors from the create call itself
     * reach the collector.
     */
    fun crossDressCreate(file: File, styleUrl: String, onError: () -> Unit) =
        uploadPhoto(file, onError)
            .flatMapConcat { remoteDataSource.crossDressCreate(it, styleUrl) }
            .map { it.data }
            .flowOn(Dispatchers.IO)

    fun crossDressQuery(graphicsType: QueueTypes, id: Long) =
        remoteDataSource.crossDressQuery(graphicsType, id)
            .map { it.data }
            .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "crossDressQuery catch: $e") }
            .flowOn(Dispatchers.IO)

    /**
     * Emits null when the response has no data.
     */
    fun crossDressQueryT(graphicsType: QueueTypes, id: Long) =
        remoteDataSource.crossDressQuery(graphicsType, id)
            .map { it.data?.taskStatus }
            .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "crossDressQueryT catch: $e") }
            .flowOn(Dispatchers.IO)

    fun deletePhoto(photo: Photo) = localDataSource.deletePhoto(photo)
        .flowOn(Dispatchers.IO)

    fun dressUpFromChatIntegrated() = chatIntegrated()
        .map { it?.dressUp }

    fun faceDetect(imgUrl: String) = remoteDataSource.faceDetect(imgUrl)
        .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "faceDetect catch: $e") }
        .flowOn(Dispatchers.IO)

    /**
     * onError fires for upload exceptions, chat errors, and exceptions thrown from onResult. If
     * the upload returns no object name or the prompt is missing, the flow completes and neither
     * callback runs.
     */
    suspend fun faceShapeCommand1(file: File, onResult: (RespChat) -> Unit, onError: () -> Unit) {
        try {
            uploadPhoto(file, onError)
                .flatMapConcat { chatCommand1(it) }
                .catch { onError() }
                .collect { onResult(it) }
        } catch (e: Exception) {
            // Reached for exceptions the catch operator cannot see, such as those thrown inside
            // collect.
            e.printStackTrace()
            onError()
        }
    }

    suspend fun faceShapeCommand2(
        feature: RespChat.UserFeature,
        scene: String,
        preferredColorTone: String,
        preferredStyle: String,
        onResult: (RespChat) -> Unit,
        onError: () -> Unit
    ) {
        try {
            chatCommand2(AppConfig.language, feature, scene, preferredColorTone, preferredStyle)
                .catch { onError() }
                .collect { onResult(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }

    fun getObjectUrl(objectName: String) = remoteDataSource.fileExist(objectName)
        .flowOn(Dispatchers.IO)

    /**
     * Recomputed whenever either table's flow emits. Empty lists sum to 0.
     */
    fun getCurrentTasksGoldCount() = combine(
        AppDatabase.getInstance(App.instance).taskDao().getCurrentTasks(),
        AppDatabase.getInstance(App.instance).signInDao().getAll()
    ) { tasks, signIns -> tasks.sumOf { it.gold } + signIns.sumOf { it.gold } }

    fun getGoldFlow() = localDataSource.getGoldFlow()

    fun getGoldRecords() = localDataSource.getGoldRecords()

    fun getListIntegrated(id: Long) = flow { emit(remoteDataSource.getListIntegrated(id)) }
        .map { it.data }

    fun getMainCartoon() = flow { emit(remoteDataSource.mainCartoon()) }
        .map { it.data }
        .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "getMainCartoon catch: $e") }
        .flowOn(Dispatchers.IO)

    /**
     * onEach mutates and returns the same categories, so every load records usage for each one. On
     * failure the error is logged and the flow completes with no value.
     */
    fun getMainData() = flow { emit(remoteDataSource.mainData()) }
        .map { it.data.orEmpty() }
        .map { categories -> categories.onEach { recordCategoryUsage(it) } }
        .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "getMainData catch: $e") }
        .flowOn(Dispatchers.IO)

    fun getMainFaceShape() = flow { emit(remoteDataSource.mainFaceShape()) }
        .map { it.data }
        .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "getMainFaceShape catch: $e") }
        .flowOn(Dispatchers.IO)

    // 按风格 id 区间选择队列
    fun getQueueType(styleId: String): QueueTypes {
        // Non-numeric ids fall back to CARTOON. Only ids 1 through 999 map to CARTOON_PAINTING;
        // every other number, inside 10000..90000 or not, resolves to CARTOON.
        val id = styleId.toIntOrNull() ?: return QueueTypes.CARTOON
        return when (id) {
            in 1 until 1000 -> QueueTypes.CARTOON_PAINTING
            in 10000 until 90001 -> QueueTypes.CARTOON
            else -> QueueTypes.CARTOON
        }
    }

    suspend fun getSignInList() = localDataSource.getSignInList()

    fun getTasks() = localDataSource.getTasks()

    /**
     * 发色
     */
    fun hairColor(imgUrl: String, styleCode: String, h: Float, s: Float, b: Float, a: Float) =
        remoteDataSource.hairColor(imgUrl, styleCode, h, s, b, a)
            .flowOn(Dispatchers.IO)

    fun hairCreate(
        photoWrap: PhotoWrap,
        styleCode: String,
        hairInfo: TextExtendData
    ) = checkRemotePhoto(photoWrap.photo, photoWrap.photoOrigin)
        .flatMapConcat { remoteDataSource.hairCreate(it.orEmpty(), styleCode, hairInfo) }
        .map { it.data }
        .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "hairCreate catch: $e") }
        .flowOn(Dispatchers.IO)

    fun hairFromChatIntegrated() = chatIntegrated()
        .map { it?.hair }

    /**
     * Sets each category's usageCount as a side effect and persists it per moduleId. The first
     * sighting seeds a count; later calls grow it once per elapsed day, so a stored 1500 seen 3
     * days later becomes 1800 to 2100.
     */
    private fun recordCategoryUsage(category: RespMainCategory) {
        val moduleId = category.moduleId
        val categoryUsage = localDataSource.getCategoryUsage(moduleId)
        if (categoryUsage == null) {
            // nextInt(1001) yields 0..1000, so the seed is 1000..2000 inclusive.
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
            val deltaDays = DateUtil.daysBetween(categoryUsage.lastSaveTime, System.currentTimeMillis())
            // Nothing is written on the same day, so lastSaveTime keeps the earlier save and later
            // days are still counted from it.
            if (deltaDays == 0) {
                category.usageCount = categoryUsage.count
            } else {
                category.usageCount = categoryUsage.count +
                        //随机 deltaDays * 100~200
                        deltaDays * (if (DateUtil.daysBetween(categoryUsage.lastSaveTime, System.currentTimeMillis()) < 30) {
                            // Gaps under 30 days add 100..200 per day.
                            Random.nextInt(101) + 100
                        } else {
                            // Gaps of 30 days or more add only 10..20 per day, e.g. 40 days add
                            // 400..800.
                            Random.nextInt(11) + 10
                        })
                // lastSaveTime moves to now, so the next increment counts only the days after this
                // save.
                localDataSource.saveCategoryUsage(
                    categoryUsage.copy(
                        count = category.usageCount,
                        lastSaveTime = System.currentTimeMillis()
                    )
                )
            }
        }
    }

    suspend fun hasSignedToday() = localDataSource.hasSignedToday()

    fun imageAudit(imgUrl: String) = remoteDataSource.imageAudit(imgUrl)
        .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "imageAudit catch: $e") }
        .flowOn(Dispatchers.IO)

    suspend fun isLuckySpinLimitReached() = localDataSource.isLuckySpinLimitReached()

    suspend fun increaseLuckySpinCount() {
        localDataSource.increaseLuckySpinCount()
    }

    suspend fun minusGold(gold: Long) {
        localDataSource.minusGold(gold)
    }

    /**
     * A null or empty prompt becomes completion with no value rather than a null.
     */
    fun prompt1FromChatIntegrated(): Flow<String> = promptFromChatIntegrated()
        .map { it?.prompt1 }
        .flatMapConcat { if (it.isNullOrEmpty()) emptyFlow() else flowOf(it) }

    fun prompt2FemaleFromChatIntegrated(): Flow<String> = promptFromChatIntegrated()
        .map { it?.prompt2Female }
        .flatMapConcat { if (it.isNullOrEmpty()) emptyFlow() else flowOf(it) }

    fun prompt2MaleFromChatIntegrated(): Flow<String> = promptFromChatIntegrated()
        .map { it?.prompt2Male }
        .flatMapConcat { if (it.isNullOrEmpty()) emptyFlow() else flowOf(it) }

    fun promptFromChatIntegrated() = chatIntegrated()
        .map { it?.prompt }

    //照片相关
    fun queryPhotoWraps() = localDataSource.allPhotoRecords
        .map { photos -> photos.map { PhotoWrap(it, File(it.localPath)) } }
        .flowOn(Dispatchers.IO)

    suspend fun refreshLuckySpinIfNewDay() {
        localDataSource.refreshLuckySpinIfNewDay()
    }

    suspend fun refreshTakeGoldIfNewDay() {
        localDataSource.refreshTakeGoldIfNewDay()
    }

    suspend fun resetChest() {
        localDataSource.resetChest()
    }

    fun saveStyleResult(
        photoWrap: PhotoWrap,
        categoryId: String,
        styleId: String,
        resultUrl: String,
        overwrite: Boolean
    ) = flow {
        emit(localDataSource.saveStyleResult(categoryId, styleId, resultUrl, overwrite, photoWrap.photo))
    }
        .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "saveStyleResult catch: $e") }
        .flowOn(Dispatchers.IO)

    fun shareIntegrated(id: Long) = flow { emit(remoteDataSource.shareIntegrated(id)) }
        .map { it.data }

    suspend fun signInToday() {
        localDataSource.signInToday()
    }

    /**
     * Upload, insert by object name, read back by id, then update. Any failure is logged, and the
     * flow ends without a value.
     */
    fun simpleAddPhoto(fileUri: Uri) = uploadPhoto(fileUri)
        .flatMapConcat { objectName -> localDataSource.addPhoto(objectName) }
        .flatMapConcat { id -> localDataSource.getPhoto(id) }
        .flatMapConcat { photo -> updatePhoto(photo) }
        .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "simpleAddPhoto catch: $e") }
        .flowOn(Dispatchers.IO)

    suspend fun takeBoxReward() {
        localDataSource.takeBoxReward()
    }

    fun updatePhoto(photo: Photo) = localDataSource.updatePhoto(photo)
        .flowOn(Dispatchers.IO)

    suspend fun updateStatus(taskId: String, completed: Boolean) {
        localDataSource.setTaskCompleted(taskId, completed)
    }

    private fun uploadAndUpdatePhoto(photo: Photo, uri: Uri) = uploadPhoto(uri)
        .map { objectName -> photo.copy(ossObjectName = objectName) }
        .flatMapConcat { updatePhoto(it) }
        .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "uploadAndUpdatePhoto catch: $e") }

    /**
     * An absent or empty objectName yields no emission, so downstream steps never run with a blank
     * name.
     */
    fun uploadPhoto(fileUri: Uri): Flow<String> = flow { emit(remoteDataSource.uploadPhoto(fileUri)) }
        .map { it.data?.objectName.orEmpty() }
        .flatMapConcat { if (it.isEmpty()) emptyFlow() else flowOf(it) }
        .catch { e: Throwable -> AppLogger.infoWithTag("Repository", "uploadPhoto catch: $e") }
        .flowOn(Dispatchers.IO)

    /**
     * onError runs only on exceptions. A null objectName completes silently, and, unlike the Uri
     * overload, an empty name is passed on.
     */
    private fun uploadPhoto(file: File, onError: () -> Unit): Flow<String> =
        flow { emit(remoteDataSource.uploadPhoto(file)) }
            .flatMapConcat { response -> response.data?.objectName?.let { flowOf(it) } ?: emptyFlow() }
            .catch { e: Throwable ->
                AppLogger.infoWithTag("Repository", "uploadPhoto catch: $e")
                onError.invoke()
            }
            .flowOn(Dispatchers.IO)
}
