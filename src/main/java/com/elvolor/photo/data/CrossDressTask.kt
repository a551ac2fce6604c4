/*
 * Runs one photo-style job and keeps the saved output in resultFile. execute picks a branch from
 * categoryName. The hair-color branch sends style.content to Repository.hairCreate and saves the
 * URL it returns. The other branch creates a queued job from style.img_url, polls it until a
 * result URL appears or 40 seconds pass, then saves that URL. Missing input, a timed-out poll or
 * any caught Exception leaves resultFile null, so callers check resultFile rather than catching
 * errors.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.mode.param.QueueTypes
import com.elvolor.photo.data.remote.mode.response.RespMainStyle
import com.elvolor.photo.utils.AppLogger
import java.io.File
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class CrossDressTask(
    val photoWrap: PhotoWrap,
    val genderId: String,
    val categoryId: String,
    val categoryName: String,
    val style: RespMainStyle,
    var resultFile: File? = null,
) : PhotoTask {
    /**
     * Never passed in; getTaskType derives it from categoryName alone.
     */
    enum class TaskType {
        CROSS_DRESS,
        HAIR_COLOR
    }

    /**
     * Overwrites resultFile on every call, so a failed rerun replaces an earlier file with null.
     */
    override suspend fun execute() {
        val result = when (getTaskType()) {
            TaskType.CROSS_DRESS -> processCrossDressTask()
            TaskType.HAIR_COLOR -> processHairColorTask()
        }
        resultFile = result
    }

    private val tag: String = "CrossDressTask"
    private val hairTransitionCategory: String = "hair_transition"

    /**
     * Case-insensitive substring match, so "Hair_Transition_v2" gives HAIR_COLOR, while any other
     * name, including an empty one, falls back to CROSS_DRESS.
     */
    private fun getTaskType(): TaskType {
        if (categoryName.contains(hairTransitionCategory, ignoreCase = true)) {
            return TaskType.HAIR_COLOR
        }
        return TaskType.CROSS_DRESS
    }

    /**
     * The steps must run in this order, because the taskId returned by creation is the only key
     * the poll uses.
     */
    private suspend fun processCrossDressTask(): File? {
        val imgUrl = style.img_url
        if (imgUrl.isNullOrEmpty()) {
            AppLogger.errorWithTag(tag, "写真任务失败: style.img_url 为空")
            return null
        }
        AppLogger.infoWithTag(tag, "写真任务: 分类ID=$categoryId, 分类name=$categoryName, 特效信息=$style")
        return try {
            // 1. 创建写真任务
            val queueCreateData = Repository.crossDressCreate(photoWrap, imgUrl).first()
            AppLogger.infoWithTag(tag, "写真创建结果: $queueCreateData")
            val taskId = queueCreateData.taskId

            // 2. 查询写真结果
            val queryResult = queryCrossDressResult(taskId)
            // The timeout has already been logged inside the poll, so this returns without saving.
            if (queryResult == null) {
                return null
            }
            // 3. 保存结果
            saveResult(queryResult)
        } catch (e: Exception) {
            AppLogger.errorWithTag(tag, "写真任务失败: ${e.message}")
            null
        }
    }

    /**
     * This takes one round trip with no polling, because hairCreate's first emission already
     * carries the result URL; style.extendData is passed through unchanged.
     */
    private suspend fun processHairColorTask(): File? {
        val hairColorReq = style.content
        if (hairColorReq.isNullOrEmpty()) {
            AppLogger.errorWithTag(tag, "发色任务失败: style.content 为空")
            return null
        }
        AppLogger.infoWithTag(tag, "发色任务: 分类ID=$categoryId, 分类name=$categoryName, 特效信息=$style")
        return try {
            // 1. 发色
            val color = Repository.hairCreate(photoWrap, hairColorReq, extendData = style.extendData).first()
            AppLogger.infoWithTag(tag, "发色结果: $color")
            val url = color.url

            // 2. 保存结果
            saveResult(url, isHairColorResult = true)
        } catch (e: Exception) {
            AppLogger.errorWithTag(tag, "发色任务失败: ${e.message}")
            null
        }
    }

    /**
     * Each query waits 2.5 s first, and a null anywhere in urlData.data.resultUrl counts as not
     * ready. With the 40 s limit, at most about 16 queries run. An exception from crossDressQuery
     * is not caught here and reaches the caller's catch.
     */
    private suspend fun queryCrossDressResult(taskId: Long): String? {
        return withTimeoutOrNull(40.seconds) {
            // 2. 查询写真结果
            var queueQueryData = null as String?
            delay(2500L)
            var queueData = Repository.crossDressQuery(QueueTypes.CROSS_DRESS, taskId).first()
            queueQueryData = queueData.urlData?.data?.resultUrl
            AppLogger.infoWithTag(tag, "查询结果: $queueData")
            while (queueQueryData.isNullOrEmpty()) {
                delay(2500L)
                queueData = Repository.crossDressQuery(QueueTypes.CROSS_DRESS, taskId).first()
                queueQueryData = queueData.urlData?.data?.resultUrl
                AppLogger.infoWithTag(tag, "查询结果: $queueData")
            }
            queueQueryData
        } ?: run {
            AppLogger.errorWithTag(tag, "queryCrossDressResult 超时: taskId=$taskId")
            null
        }
    }

    /**
     * Save failures are logged and turned into null here, so they never reach the callers' catch
     * blocks.
     */
    private suspend fun saveResult(url: String, isHairColorResult: Boolean = false): File? {
        return try {
            val saveData = Repository.saveStyleResult(photoWrap, categoryId, style.moduleId, url, isHairColorResult).first()
            AppLogger.infoWithTag(tag, "结果保存成功: $saveData")
            saveData
        } catch (e: Exception) {
            AppLogger.errorWithTag(tag, "结果保存失败: ${e.message}")
            null
        }
    }

    /**
     * Uses the same field order as equals, and a null resultFile contributes 0.
     */
    override fun hashCode(): Int {
        var result = photoWrap.hashCode()
        result = 31 * result + genderId.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + (resultFile?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrossDressTask) return false
        if (photoWrap != other.photoWrap) return false
        if (genderId != other.genderId) return false
        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (style != other.style) return false
        if (resultFile != other.resultFile) return false
        return true
    }

    override fun toString(): String {
        return "CrossDressTask(photoWrap=$photoWrap, genderId=$genderId, categoryId=$categoryId, categoryName=$categoryName, style=$style, resultFile=$resultFile)"
    }
}
