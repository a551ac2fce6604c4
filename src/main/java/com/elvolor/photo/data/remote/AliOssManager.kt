/*
 * Uploads, checks and deletes objects in one fixed bucket through an OSS client built from
 * temporary STS credentials. Every operation first calls getClient, which builds a new client when
 * none exists or its expiry check fails, and that build calls getOSSConfig for keys and the
 * endpoint. getOSSConfig reuses a cached RespXkey stored under its class name while it is
 * unexpired; otherwise it posts a JSON ParamOssConfig to the token API, unwraps the reply and
 * caches it. The client and expireUnix are instance state shared by all operations.
 */
package com.elvolor.photo.data.remote

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest
import com.alibaba.sdk.android.oss.model.DeleteObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.elvolor.photo.AppConfig
import com.elvolor.photo.data.remote.mode.param.DeviceXKey
import com.elvolor.photo.data.remote.mode.param.ParamOssConfig
import com.elvolor.photo.data.remote.mode.response.RespOss
import com.elvolor.photo.data.remote.mode.response.RespXkey
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.CacheManager
import app.api.unwrap
import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class AliOssManager {
    companion object

    // The result of an asynchronous delete is ignored.
    class DeleteObjectCallback : OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> {
        override fun onSuccess(request: DeleteObjectRequest?, result: DeleteObjectResult?) {}

        override fun onFailure(
            request: DeleteObjectRequest?,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
        }
    }

    /**
     * Read only by getClient; while it stays 0, getClient rebuilds the client on each call.
     */
    private var expireUnix = 0
    private var client: OSS? = null

    /**
     * The object key ignores the file's own name and extension: package "a.b" at millis 123 gives
     * "ab123.png", and the returned URL is derived from that key by buildOssUrl.
     */
    suspend fun uploadFile(file: File): RespOss {

        AppLogger.infoWithTag("AliOssManager", "upLoadFile path = ${file.getAbsolutePath()}")
        val name: String = StringBuilder(AppConfig.appPackage.replace(".", ""))
            .append(System.currentTimeMillis())
            .append(".").append("png").toString()
        AppLogger.infoWithTag("AliOssManager", "name = $name")
        val put = PutObjectRequest("demo-photo-bucket", name, file.getAbsolutePath())
        // The result is only logged; a failed upload surfaces as an exception from putObject
        // rather than through the returned RespOss.
        val result: PutObjectResult = getClient().putObject(put)
        AppLogger.infoWithTag("AliOssManager", "result = $result")
        val url: String = name.buildOssUrl()
        return RespOss(
            file, name, url
        )
    }

    suspend fun isFileExist(filePath: String?): Boolean {
        AppLogger.infoWithTag("AliOssManager", "fileExist path = $filePath")
        return getClient().doesObjectExist("demo-photo-bucket", filePath)
    }

    suspend fun deleteFile(filePath: String?): DeleteObjectResult {
        AppLogger.infoWithTag("AliOssManager", "delFile path = $filePath")
        val req = DeleteObjectRequest("demo-photo-bucket", filePath)
        return getClient().deleteObject(req)
    }

    /**
     * Returns as soon as the request is queued, so callers get no signal of success or failure.
     */
    suspend fun asyncDeleteFile(filePath: String?) {
        AppLogger.infoWithTag("AliOssManager", "delFile path = $filePath")
        val req = DeleteObjectRequest("demo-photo-bucket", filePath)
        getClient().asyncDeleteObject(req, DeleteObjectCallback())
    }

    suspend fun getClient(): OSS {
        // Rebuilds when there is no client, expireUnix is 0, expireUnix is below the current
        // millisecond time, or expireUnix minus the current second time exceeds 1800.
        if (null == client || 0 == expireUnix || expireUnix < System.currentTimeMillis() || expireUnix - System.currentTimeMillis() / 1000 > 1800) {
            val config = getOSSConfig()

            OSSLog.enableLog()
            val endpoint = config.bucket_endpoint
            val credentialProvider: OSSCredentialProvider =
                OSSStsTokenCredentialProvider(config.access_key, config.secret_key, config.sts_token)
            val conf = ClientConfiguration()
            conf.setConnectionTimeout(15 * 1000) // 连接超时15秒
            conf.setSocketTimeout(15 * 1000) // socket超时15秒
            conf.setMaxConcurrentRequest(5) // 最大并发请求数5个
            conf.setMaxErrorRetry(2) // 失败后最大重试次数2次
            client = OSSClient(
                AppConfig.application,
                endpoint,
                credentialProvider,
                conf
            )
        }
        // Non-null here because the branch above assigns client whenever it was null.
        return client!!
    }

    suspend fun getOSSConfig(): RespXkey {
        val cacheManager = CacheManager.getInstance(AppConfig.application)
        val data =
            cacheManager[RespXkey::class.java.getName()]
        if (null != data) {
            // Assumes only a RespXkey is stored under this key; any other type makes the cast
            // throw.
            val cacheXkey = data as RespXkey
            val currTs = System.currentTimeMillis() / 1000
            // The entry is reused while its expire_unix, in seconds, is later than now: expire
            // 1000 at now 900 returns the cache, at 1000 a new token is fetched.
            if (cacheXkey.expire_unix > currTs && currTs - cacheXkey.expire_unix < 1800) {
                return cacheXkey
            }
        }
        val obj =
            ParamOssConfig("demo-photo-bucket", "aliyun", DeviceXKey.defaultInstance())
        val reqJson: String = Gson().toJson(obj)
        val reqBody: RequestBody = reqJson.toRequestBody()
        val xkeysApi: StsTokenApi = ApiServiceFactory.createXkeysApi()
        val response = xkeysApi.getStsToken(reqBody)
        val respData = unwrap<RespXkey>(response)
        // Stored under the same key read above, so the next call can reuse it until it expires.
        CacheManager.getInstance(AppConfig.application).put(RespXkey::class.java.getName(), respData)
        AppLogger.infoWithTag("AliOssManager", "桶配置=${respData.bucket_endpoint}")
        return respData
    }
}
