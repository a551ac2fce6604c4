package com.elvolor.photo.data.remote

import android.content.Context
import app.api.unwrap
import com.elvolor.photo.data.remote.mode.param.DeviceIntegrated
import com.elvolor.photo.data.remote.mode.param.ParamAi
import com.elvolor.photo.data.remote.mode.param.ParamChat
import com.elvolor.photo.data.remote.mode.param.ParamHairColor
import com.elvolor.photo.data.remote.mode.param.ParamIs
import com.elvolor.photo.data.remote.mode.param.ParamMain
import com.elvolor.photo.data.remote.mode.param.ParamTexture
import com.elvolor.photo.data.remote.mode.param.ParamTextureQuery
import com.elvolor.photo.data.remote.mode.param.QueueTypes
import com.elvolor.photo.data.remote.mode.response.FaceInfo
import com.elvolor.photo.data.remote.mode.response.RespOss
import com.elvolor.photo.utils.MediaSaveUtils
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.math.max
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okhttp3.RequestBody.Companion.toRequestBody

class RemoteDataSource {
    val ossManager = AliOssManager()

    /**
     * All three module calls post the same ParamMain body and differ only in endpoint.
     */
    suspend fun getModuleTree(code: String) = unwrap(
        ApiServiceFactory.createIntegratedDataApi().getModuleInfo(
            Gson().toJson(
                ParamMain(
                    DeviceIntegrated.create(), "45", code
                )
            ).toRequestBody()
        )
    )

    suspend fun getModuleData(code: String) = unwrap(
        ApiServiceFactory.createIntegratedDataApi().getMainModuleTree(
            Gson().toJson(
                ParamMain(
                    DeviceIntegrated.create(), "45", code
                )
            ).toRequestBody()
        )
    )

    suspend fun getSubModuleData(code: String) = unwrap(
        ApiServiceFactory.createIntegratedDataApi().getSubModuleTree(
            Gson().toJson(
                ParamMain(
                    DeviceIntegrated.create(), "45", code
                )
            ).toRequestBody()
        )
    )

    suspend fun downLoadFile(
        url: String, file: File
    ): File {
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        // The request runs before the try, so network errors reach the caller; only failures while
        // copying the body are printed and swallowed.
        val response =
            ApiServiceFactory.createIntegratedDataApi().downloadText(url)
        try {
            inputStream = response.byteStream()
            fileOutputStream = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var length: Int
            // read returns -1 at end of stream; the loop stops on any count that is not positive.
            while (inputStream.read(buffer).also { length = it } > 0) {
                fileOutputStream.write(buffer, 0, length)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Both streams are null-checked because opening either one may have thrown before
            // assignment.
            inputStream?.close()
            fileOutputStream?.close()
        }
        return file
    }

    /**
     * The flow is cold, so every collection uploads the file again.
     */
    fun uploadFile(file: File) = flow {
        emit(ossManager.uploadFile(file))
    }

    // Returns null when the download could not be written.
    suspend fun downLoadFile(
        url: String, dir: File, fileName: String
    ): File? {
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        val response =
            ApiServiceFactory.createIntegratedDataApi().downloadText(url)
        // FileOutputStream cannot create missing parent folders, so the directory is created
        // first.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, fileName)
        try {
            inputStream = response.byteStream()
            fileOutputStream = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var length: Int
            while (inputStream.read(buffer).also { length = it } > 0) {
                fileOutputStream.write(buffer, 0, length)
            }
            // This is returned only after the whole body is copied; any copy exception falls
            // through to the null below.
            return file
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
            fileOutputStream?.close()
        }
        return null
    }

    fun compressToCache(context: Context, originalFile: File): File {
        // The "dst_" prefix keeps the compressed copy apart from the source, and the same source
        // name reuses the same cache file.
        val destinationFile = File(context.cacheDir, "dst_${originalFile.name}")
        return MediaSaveUtils.compressImageFile(originalFile, destinationFile)
    }

    fun readRemoteTextFile(url: String) = flow {
        val response = ApiServiceFactory.createIntegratedDataApi().downloadText(url)
        emit(response.string())
    }

    fun crossDressCreate(
        queueTypes: QueueTypes,
        imgUrl: String,
        style: String,
    ) = flow {
        // An empty style is sent as null, which Gson leaves out of the JSON by default.
        emit(
            unwrap(
                ApiServiceFactory.createIntegratedDataApi().crossDressCreate(
                    Gson().toJson(
                        ParamTexture(
                            queueTypes.value,
                            ParamTexture.Item(
                                style.ifEmpty { null },
                                null,
                                imgUrl
                            )
                        )
                    ).toRequestBody()
                )
            )
        )
    }.map {
        // A null response still yields a RespOss, with empty strings, status 0, queueRank -1 and
        // wait time 0 as defaults.
        RespOss(
            it?.taskId ?: "",
            it?.status ?: 0,
            it?.failureReason ?: "",
            it?.resultImageUrl ?: "",
            it?.queueRank ?: -1,
            it?.estimatedWaitTime ?: 0,
        )
    }

    fun crossDressQuery(graphicsType: QueueTypes, taskId: Long) = flow {
        emit(
            unwrap(
                ApiServiceFactory.createIntegratedDataApi().crossDressQuery(
                    Gson().toJson(
                        ParamTextureQuery(
                            graphicsType.value,
                            ParamTextureQuery.Item(
                                taskId
                            )
                        )
                    ).toRequestBody()
                )
            )
        )
    }.map {
        RespOss(
            it?.taskId ?: "",
            it?.status ?: 0,
            it?.failureReason ?: "",
            it?.resultImageUrl ?: "",
            it?.queueRank ?: -1,
            it?.estimatedWaitTime ?: 0,
        )
    }

    fun fileExist(objectName: String) = flow {
        val fileAuditResult = ossManager.fileAudit(
            Gson().toJson(
                ParamMain(
                    DeviceIntegrated.create(),
                    "45",
                    objectName,
                )
            ).toRequestBody()
        )
        // isNullOrEmpty covers both a null result and an empty list, so first() below never sees
        // an empty list.
        val isEmpty = fileAuditResult?.auditIds.isNullOrEmpty()
        emit(
            if (isEmpty) {
                null
            } else {
                fileAuditResult?.auditIds?.first()
            }
        )
    }

    fun faceDetect(
        imgUrl: String
    ) = flow {
        emit(
            unwrap(
                ApiServiceFactory.createIntegratedDataApi().faceDetect(
                    Gson().toJson(
                        ParamAi(
                            imgUrl
                        )
                    ).toRequestBody()
                )
            )
        )
    }.map {
        // Only the first detected face is used; with no face or no landmarks the flow emits null.
        it?.faceLocations?.firstOrNull()?.landmarks?.let { landmarks ->
            val mux = max(
                max(max(landmarks.leftEyeBrowLeft, landmarks.leftEyeBrowRight), landmarks.leftEyeUp),
                landmarks.leftEyeBrowUp
            )
            // Each score is the larger of its paired readings; for example right-eye values 4 and
            // 12 give 12.
            FaceInfo(
                max(landmarks.rightEyeBrowLeft, landmarks.rightEyeBrowRight),
                max(landmarks.rightEyeUp, landmarks.rightEyeDown),
                landmarks.mouthLowerLip,
                mux,
            )
        }
    }.map {
        // Scores must exceed 10 to count as open, so exactly 10 reads as closed. Any positive brow
        // score counts as a frown.
        it?.copy(
            leftEyeStatus = if (it.leftEyeScore > 10) {
                "The eye is basically opened"
            } else {
                "The eye is closed"
            },
            rightEyeStatus = if (it.rightEyeScore > 10) {
                "The eye is basically opened"
            } else {
                "The eye is closed"
            },
            mouthStatus = if (it.mouthScore > 10) {
                "The mouth is probably open"
            } else {
                "mouth closed"
            },
            browStatus = if (it.browScore > 0) {
                "Frown"
            } else {
                "Eyebrows naturally arc / never angry"
            },
        )
    }

    fun hairColor(
        imgUrl: String,
        styleCode: String,
        value1: Float,
        value2: Float,
        value3: Float,
        value4: Float,
    ) = flow {
        emit(
            unwrap(
                ApiServiceFactory.createIntegratedDataApi().hairColor(
                    Gson().toJson(
                        ParamHairColor(
                            baseImageStorageId = imgUrl,
                            colorParams = listOf(
                                ParamHairColor.Item(
                                    colorCode = styleCode,
                                    poseFactors = listOf(value1, value2, value3, value4),
                                )
                            ),
                        )
                    ).toRequestBody()
                )
            )
        )
    }.map {
        // This response carries uniqueTaskId, which fills the taskId slot here.
        RespOss(
            it?.uniqueTaskId ?: "",
            it?.status ?: 0,
            it?.failureReason ?: "",
            it?.resultImageUrl ?: "",
            it?.queueRank ?: -1,
            it?.estimatedWaitTime ?: 0,
        )
    }

    fun imageAudit(
        imgUrl: String,
    ) = flow {
        emit(
            unwrap(
                ApiServiceFactory.createIntegratedDataApi().imageAudit(
                    Gson().toJson(
                        ParamIs(
                            imageUrl = imgUrl
                        )
                    ).toRequestBody()
                )
            )
        )
    }

    fun chat(
        content: String, imgUrls: List<String>, model: String
    ): Flow<Any?> {
        // The request holds one user-role message that carries the text together with every image
        // URL.
        val message = ParamChat.Message("user", content, imgUrls)
        return flow {
            emit(
                unwrap(
                    ApiServiceFactory.createIntegratedDataApi().chat(
                        Gson().toJson(
                            ParamChat(
                                model = model,
                                messages = listOf(message)
                            )
                        ).toRequestBody()
                    )
                )
            )
        }
    }
}
