/*
 * Signs each outgoing OkHttp request. intercept appends api_key, a millisecond timestamp and the
 * DeviceIntegrated device parameter to the query. It then adds a JSON content-type header and an
 * X-Signature computed over the extended request. Signing must follow the query change, because
 * the query is part of the signed text. The body itself is left unchanged.
 */
package app.interceptor

import com.elvolor.photo.data.remote.mode.param.DeviceIntegrated
import crypto.Base64Codec
import crypto.Digest
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class IntegratedSignatureInterceptor : Interceptor {
    fun addSignedHeaders(oldRequest: Request): Request {
        return oldRequest.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("X-Signature", computeSignature(oldRequest))
            .build()
    }

    fun addAuthQuery(oldRequest: Request): Request {
        val urlBuilder = oldRequest.url.newBuilder()
        urlBuilder.addQueryParameter("api_key", "")
        urlBuilder.addQueryParameter("timestamp", "${System.currentTimeMillis()}")
        urlBuilder.addQueryParameter("device", DeviceIntegrated.deviceParam())
        return oldRequest.newBuilder()
            .method(oldRequest.method, oldRequest.body)
            .url(urlBuilder.build())
            .build()
    }

    fun computeSignature(request: Request): String {
        val method = request.method
        val path = request.url.encodedPath
        val query = request.url.encodedQuery ?: ""
        val buffer = okio.Buffer()
        request.body?.writeTo(buffer)
        val body = buffer.readUtf8()
        // Method, encoded path, encoded query and UTF-8 body are joined by newlines, and a missing
        // query or body becomes an empty line.
        val canonicalString = "$method\n$path\n$query\n$body"
        return Base64Codec.encodeBase64URLSafeString(Digest.sign("", canonicalString))
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(addSignedHeaders(addAuthQuery(chain.request())))
    }
}
