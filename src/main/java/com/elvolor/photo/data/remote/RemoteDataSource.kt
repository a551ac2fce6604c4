/*
 * Builds the app's network calls: JSON posts to the integrated data API, file downloads and text
 * reads, OSS uploads and existence checks, and graphics, hair colour, audit and chat requests. The
 * flow { } builders here send nothing until collected and run again for each collector, while the
 * suspend methods run at once. Many methods hand an inner flow, whose block calls an imported
 * extension, to a wrapper such as CrossDressMapFlow or UploadPhotoMapFlow, then cast the items to
 * the declared type. The short methods at the end only forward to the longer ones.
 */
package com.elvolor.photo.data.remote

import android.content.Context
import android.net.Uri
import app.api.unwrap
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.UploadPhotoMapFlow
import com.elvolor.photo.data.chatCommand1Request
import com.elvolor.photo.data.chatCommand2Request
import com.elvolor.photo.data.collectMainData
import com.elvolor.photo.data.collectMainFaceShape
import com.elvolor.photo.data.compressAndUploadPhoto
import com.elvolor.photo.data.crossCartoonCreateRequest
import com.elvolor.photo.data.getListIntegrated
import com.elvolor.photo.data.getMainCartoon
import com.elvolor.photo.data.loadChatIntegrated
import com.elvolor.photo.data.shareIntegratedBlock
import com.elvolor.photo.data.uploadPhotoFromUri
import com.elvolor.photo.data.remote.mode.param.DeviceIntegrated
import com.elvolor.photo.data.remote.mode.param.ParamChat
import com.elvolor.photo.data.remote.mode.param.ParamMain
import com.elvolor.photo.data.remote.mode.param.QueueTypes
import com.elvolor.photo.data.remote.mode.response.ApiResponse
import com.elvolor.photo.data.remote.mode.response.FaceDetectResult
import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import com.elvolor.photo.data.remote.mode.response.RespChat
import com.elvolor.photo.data.remote.mode.response.RespGraphicsFaceDetect
import com.elvolor.photo.data.remote.mode.response.RespHairColor
import com.elvolor.photo.data.remote.mode.response.RespImgAudit
import com.elvolor.photo.data.remote.mode.response.RespMain
import com.elvolor.photo.data.remote.mode.response.RespOss
import com.elvolor.photo.data.remote.mode.response.TextExtendData
import com.elvolor.photo.utils.MediaSaveUtils
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Its only field is ossManager; each request calls ApiServiceFactory.createIntegratedDataApi()
 * again rather than keeping one service.
 */
class RemoteDataSource {
    /**
     * Shared by uploadFile and fileExist, so uploads and existence checks go through the same
     * manager.
     */
    val ossManager = AliOssManager()

    /**
     * Serialises ParamMain (default device, "45", code) with a new Gson, sends it as the request
     * body to getModuleInfo, and passes the response to unwrap; the next two methods differ only
     * in the endpoint.
     */
    suspend fun getModuleTree(code: String) = unwrap(
        ApiServiceFactory.createIntegratedDataApi().getModuleInfo(
            Gson().toJson(
                ParamMain(
                    DeviceIntegrated.default(), "45", code
                )
            ).toRequestBody()
        )
    )

    suspend fun getModuleData(code: String) = unwrap(
        ApiServiceFactory.createIntegratedDataApi().getMainModuleTree(
            Gson().toJson(
                ParamMain(
                    DeviceIntegrated.default(), "45", code
                )
            ).toRequestBody()
        )
    )

    suspend fun getSubModuleData(code: String) = unwrap(
        ApiServiceFactory.createIntegratedDataApi().getSubModuleTree(
            Gson().toJson(
                ParamMain(
                    DeviceIntegrated.default(), "45", code
                )
            ).toRequestBody()
        )
    )

    /**
     * Writes the body into the given file, replacing any earlier contents because FileOutputStream
     * opens without append, and returns that same File object.
     */
    suspend fun downLoadFile(
        url: String, file: File
    ): File {
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        // The request runs before the try, so network errors reach the caller; failures while
        // copying the body are printed and rethrown.
        val response =
            ApiServiceFactory.createIntegratedDataApi().downloadText(url)
        try {
            inputStream = response.byteStream()
            fileOutputStream = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var length: Int
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte body is written as
            // 1024, 1024 and 452 bytes.
            while (inputStream.read(buffer).also { length = it } > 0) {
                fileOutputStream.write(buffer, 0, length)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            inputStream?.close()
            fileOutputStream?.close()
        }
        return file
    }

    /**
     * The upload runs only when the flow is collected, and once more for each further collection.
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
        // Creates missing directories so that FileOutputStream can open the file inside dir.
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
            // The finally block still runs after this return, so both streams are closed before
            // the caller gets the file.
            return file
        } catch (e: Exception) {
            // The error is printed and swallowed, and control falls through to return null.
            e.printStackTrace()
        } finally {
            inputStream?.close()
            fileOutputStream?.close()
        }
        return null
    }

    fun compressToCache(context: Context, originalFile: File): File? {
        // The copy lives in the cache directory under a dst_ prefix, so photo.jpg becomes
        // cacheDir/dst_photo.jpg, and two originals with the same name share one destination.
        val destinationFile = File(context.cacheDir, "dst_${originalFile.name}")
        return MediaSaveUtils.compressImageFile(originalFile, destinationFile)
    }

    fun readRemoteTextFile(url: String) = flow {
        val response = ApiServiceFactory.createIntegratedDataApi().downloadText(url)
        // The whole body is read into memory as a single String.
        emit(response.string())
    }

    /**
     * Creates a graphics queue task (cross-dress, cartoon or painting by [type]) and emits the
     * unwrapped RespGraphicsQueue.
     */
    fun crossDressCreate(
        type: QueueTypes,
        firstUrl: String,
        model: String,
    ): Flow<Any?> = CrossDressMapFlow(flow { crossDressCreateFlow(this, type, firstUrl, model) })

    /** 换装任务：原图 url 加风格图 styleUrl */
    fun crossDressCreate(url: String, styleUrl: String) = crossDressCreate(QueueTypes.CROSS_DRESS, url, styleUrl)

    /**
     * Same as crossDressCreate(type, imgUrl, style); style is passed as the model argument.
     */
    fun createTask(type: QueueTypes, imgUrl: String, style: String) = crossDressCreate(type, imgUrl, style)

    fun crossDressQuery(graphicsType: QueueTypes, taskId: Long): Flow<Any?> =
        CrossDressMapFlow(flow { emitCrossDressQuery(graphicsType, taskId) })

    /**
     * Emits the object's CDN URL when it is in the bucket, else null.
     */
    fun fileExist(objectName: String) = flow {
        // Runs the bucket check on every collection; the boolean it emits drives the map below.
        emitFileExist(objectName, ossManager)
    }.map { exist -> if (exist) objectName.buildOssUrl() else null }

    /**
     * Items from FaceDetectMapFlow are cast to RespGraphicsFaceDetect, so any other type fails
     * with ClassCastException inside the flow, and FaceDetectOutputFlow turns the result into
     * FaceDetectResult.
     */
    fun faceDetect(
        imgUrl: String
    ): Flow<FaceDetectResult> = FaceDetectOutputFlow(
        FaceDetectMapFlow(flow { emitFaceDetect(imgUrl) }).map { it as RespGraphicsFaceDetect }
    )

    fun hairColor(
        imgUrl: String,
        styleCode: String,
        value1: Float,
        value2: Float,
        value3: Float,
        value4: Float,
    ): Flow<RespHairColor> = HairColorMapFlow(flow {
        // The four floats are passed through in order; hairCreate fills them with hRatio, sRatio,
        // vRatio and vDivisor.
        emitHairColor(imgUrl, styleCode, value1, value2, value3, value4)
    }).map { it as RespHairColor }

    /** 发色：比例取自风格的 TextExtendData */
    fun hairCreate(imgUrl: String, styleCode: String, hairInfo: TextExtendData) =
        hairColor(imgUrl, styleCode, hairInfo.hRatio, hairInfo.sRatio, hairInfo.vRatio, hairInfo.vDivisor)

    fun imageAudit(
        imgUrl: String,
    ): Flow<RespImgAudit> = flow { emitImageAudit(imgUrl) }

    fun chat(
        prompt: String, imgUrlList: List<String>, model: String
    ): Flow<RespChat> {
        // The message is built when chat is called, with role "user", but the request is sent only
        // on collection.
        val message = ParamChat.Message("user", prompt, imgUrlList)
        return flow { chatFlow(this, message, model) }
    }

    fun chatCommand1(prompt: String, imgUrl: String) = chatCommand1Request(prompt, imgUrl)

    /**
     * Argument order changes here: prompt goes first, then language and characteristics.
     */
    fun chatCommand2(language: String, characteristics: String, prompt: String) =
        chatCommand2Request(prompt, language, characteristics)

    /** 聊天模块树（提示词、发型、穿搭），优先本地缓存 */
    fun chatIntegrated(): Flow<ModuleInfoVo> = flow { loadChatIntegrated() }

    fun mainData(): Flow<RespMain> = flow { collectMainData() }

    fun mainCartoon(): Flow<RespMain> = flow { getMainCartoon() }

    fun mainFaceShape(): Flow<ModuleInfoVo> = flow { collectMainFaceShape() }

    fun crossCartoonCreate(oss: RespOss, style: String) = crossCartoonCreateRequest(oss, style)

    /** 拷贝、压缩后上传到 OSS */
    fun uploadPhoto(fileUri: Uri): Flow<RespOss> = uploadPhoto(Repository.uploadPhotoFromUri(fileUri))

    fun uploadPhoto(file: File): Flow<RespOss> = uploadPhoto(flowOf(file))

    /**
     * flatMapConcat compresses and uploads one file at a time and starts the next only after the
     * previous inner flow completes; each item is then cast to RespOss.
     */
    private fun uploadPhoto(files: Flow<File>): Flow<RespOss> = UploadPhotoMapFlow(files)
        .flatMapConcat { Repository.compressAndUploadPhoto(it) }
        .map { it as RespOss }

    /**
     * Inside flow { } the explicit this is the FlowCollector, so the call resolves to the imported
     * getListIntegrated extension rather than to this method.
     */
    fun getListIntegrated(uid: Long): Flow<ApiResponse<*>> = flow { this.getListIntegrated(uid) }

    fun shareIntegrated(cid: Long): Flow<ApiResponse<*>> = flow { shareIntegratedBlock(cid) }

    /**
     * Plain alias of uploadFile; the next three methods forward the same way to compressToCache,
     * readRemoteTextFile and the directory form of downLoadFile.
     */
    fun upload(file: File) = uploadFile(file)

    fun compress(context: Context, originalFile: File) = compressToCache(context, originalFile)

    fun read(url: String) = readRemoteTextFile(url)

    suspend fun downLoadFileInDir(url: String, dir: File, fileName: String) = downLoadFile(url, dir, fileName)
}
