/*
 * Runs one background WorkManager job that turns a photo and a chosen style into a saved result
 * file. The companion's enqueue packs the photo, gender, category and style into string input
 * data, and doWork reads them back and picks the hair-color or cross-dress path by category name.
 * The cross-dress path creates a remote task and then polls it for a result URL, while the hair
 * path gets its URL from a single call. Both paths hand the URL to saveResult. Every step turns
 * exceptions into a null file, which doWork reports as failure and never as retry.
 */
package com.elvolor.photo.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvolor.photo.App
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.mode.param.QueueTypes
import com.elvolor.photo.data.remote.mode.response.RespMainStyle
import com.elvolor.photo.utils.AppLogger
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class QueueTaskWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val logTag = "CrossDressWorker"
    /**
     * getTaskType compares against this case-insensitively, and any other category name, including
     * an unknown one, falls to the cross-dress path.
     */
    private val hairColorCategoryName = "hair_transition"

    override suspend fun doWork(): Result {
        // These keys must match the ones written in enqueue, and a missing key ends the job with
        // failure before any network call.
        val photoWrapJson = inputData.getString("photoWrap") ?: return Result.failure()
        val genderId = inputData.getString("genderId") ?: return Result.failure()
        val categoryId = inputData.getString("categoryId") ?: return Result.failure()
        val categoryName = inputData.getString("categoryName") ?: return Result.failure()
        val styleJson = inputData.getString("style") ?: return Result.failure()

        val photoWrap = PhotoWrap.fromJson2(photoWrapJson)
        val style = RespMainStyle.fromJson3(styleJson)

        AppLogger.infoWithTag(logTag, "Received Task: $categoryName, $genderId, $categoryId")

        // The when covers both task types, so its value is the File? of the branch taken, and only
        // a non-null file maps to success.
        return when (getTaskType(categoryName)) {
            CrossDressTask.TaskType.CROSS_DRESS -> processCrossDressTask(photoWrap, categoryId, categoryName, style)
            CrossDressTask.TaskType.HAIR_COLOR -> processHairColorTask(photoWrap, categoryId, categoryName, style)
        }.let { result ->
            if (result != null) Result.success() else Result.failure()
        }
    }

    private fun getTaskType(categoryName: String): CrossDressTask.TaskType {
        return if (categoryName.equals(hairColorCategoryName, ignoreCase = true)) {
            CrossDressTask.TaskType.HAIR_COLOR
        } else {
            CrossDressTask.TaskType.CROSS_DRESS
        }
    }

    private suspend fun processCrossDressTask(photoWrap: PhotoWrap, categoryId: String, categoryName: String, style: RespMainStyle): File? {
        AppLogger.infoWithTag(logTag, "Processing Cross Dress Task: Category ID=$categoryId, Name=$categoryName, Style=$style")

        try {
            val styleImgUrl = style.img_url
            // A null or empty URL fails early, before any task is created remotely.
            if (styleImgUrl.isNullOrEmpty()) {
                AppLogger.errorWithTag(logTag, "Style img_url is empty")
                return null
            }

            val crossDressResult = Repository.crossDressCreate(photoWrap, styleImgUrl).first()
            AppLogger.infoWithTag(logTag, "Cross Dress Task Result: $crossDressResult")
            val taskId = crossDressResult.taskId

            // The taskId is the only link to the remote job, and a null from polling means the
            // task ended without a URL or a query threw, so nothing is saved.
            val resultUrl = queryCrossDressResult(taskId)
            if (resultUrl == null) {
                return null
            }
            return saveResult(photoWrap, categoryId, style.moduleId, resultUrl)
        } catch (e: Exception) {
            AppLogger.errorWithTag(logTag, "Cross Dress Task Failed: ${e.message}")
            return null
        }
    }

    private suspend fun processHairColorTask(photoWrap: PhotoWrap, categoryId: String, categoryName: String, style: RespMainStyle): File? {
        AppLogger.infoWithTag(logTag, "Processing Hair Color Task: Category ID=$categoryId, Name=$categoryName, Style=$style")
        try {
            if (style.content.isNullOrEmpty()) {
                AppLogger.errorWithTag(logTag, "Style content is empty")
                return null
            }

            // Unlike the cross-dress path, this call returns its URL directly with no polling, and
            // saveResult is asked to keep the original image as well.
            val hairResult = Repository.hairCreate(photoWrap, style.content, style.extendData).first()
            AppLogger.infoWithTag(logTag, "Hair Color Task Result: $hairResult")

            return saveResult(photoWrap, categoryId, style.moduleId, hairResult.url, saveOriginalImage = true)
        } catch (e: Exception) {
            AppLogger.errorWithTag(logTag, "Hair Color Task Failed: ${e.message}")
            return null
        }
    }

    private suspend fun queryCrossDressResult(taskId: Long): String? {
        return try {
            // Trace: the first query is pending with no URL, so the loop waits 2.5 s and queries
            // again. The second query has a URL, so the loop waits once more and then returns it.
            withContext(Dispatchers.IO) {
                var crossDressQueryResult = Repository.crossDressQuery(QueueTypes.CROSS_DRESS, taskId).first()

                // Polls the queue every 2.5 s until a result URL is available, while the task is
                // pending.
                var resultUrl: String? = null
                while (resultUrl.isNullOrEmpty()) {
                    resultUrl = crossDressQueryResult.urlData?.data?.resultUrl
                    if (resultUrl.isNullOrEmpty() && !crossDressQueryResult.pending) return@withContext null
                    // The delay also runs on the pass that found the URL, so a result present in
                    // the very first response still returns only after 2.5 s.
                    delay(2500)
                    if (resultUrl.isNullOrEmpty()) {
                        crossDressQueryResult = Repository.crossDressQuery(QueueTypes.CROSS_DRESS, taskId).first()
                    }
                }
                // The loop exits on a non-empty URL, or with null on a task that ended without one.
                // A thrown query error reaches the catch below and yields null.
                return@withContext resultUrl
            }
        } catch (e: Exception) {
            AppLogger.errorWithTag(logTag, "Error querying cross dress result: ${e.message}")
            return null
        }
    }

    /**
     * saveOriginalImage defaults to false, so only the hair path asks for the original image to be
     * kept, and any error from the save flow is logged and gives null.
     */
    private suspend fun saveResult(photoWrap: PhotoWrap, categoryId: String, styleId: String, url: String, saveOriginalImage: Boolean = false): File? {
        try {
            val file = Repository.saveStyleResult(
                photoWrap, categoryId, styleId, url, saveOriginalImage
            ).first()
            AppLogger.infoWithTag(logTag, "Result saved successfully: $file")
            return file
        } catch (e: Exception) {
            AppLogger.errorWithTag(logTag, "Error saving result: ${e.message}")
            return null
        }
    }

    companion object {
        /**
         * Returns the request id so callers can track the job. The photo and style travel as JSON
         * strings inside WorkManager Data, which has a size cap.
         */
        fun enqueue(photoWrap: PhotoWrap, genderId: String, categoryId: String, categoryName: String, style: RespMainStyle): UUID {
            val inputData = Data.Builder()
                .putString("photoWrap", PhotoWrap.toJson2(photoWrap))
                .putString("genderId", genderId)
                .putString("categoryId", categoryId)
                .putString("categoryName", categoryName)
                .putString("style", RespMainStyle.toJson3(style))
                .build()

            val request = OneTimeWorkRequestBuilder<QueueTaskWorker>()
                .setInputData(inputData)
                .build()

            WorkManager.getInstance(App.application).enqueue(request)
            return request.id
        }

        /**
         * Same as enqueue, with moduleId and moduleName filling the category id and name slots.
         */
        fun enqueueTask(photo: PhotoWrap, gender: String, moduleId: String, moduleName: String, style: RespMainStyle) =
            enqueue(photo, gender, moduleId, moduleName, style)
    }
}
