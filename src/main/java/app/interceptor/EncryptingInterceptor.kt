/*
 * Encrypts request bodies with DES and decrypts successful responses. encryptRequest replaces the
 * body with its Base64 ciphertext, adds api_key and a seconds timestamp, then signs the result and
 * adds headers. The reply then goes through decryptResponse. The mutable vector field is shared
 * state: it is the request IV and is also sent as X-Vector, so it must be set before requests go
 * out. Responses instead use the IV from their own x-vector header.
 */
package app.interceptor

import crypto.Base64Codec
import crypto.Digest
import crypto.DesCipher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class EncryptingInterceptor : Interceptor {
    var vector: String = ""
    companion object

    fun addSignedHeaders(oldRequest: Request): Request {
        return oldRequest.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("X-Signature", computeSignature(oldRequest))
            .addHeader("X-Crypto", "DES")
            .addHeader("X-Vector", vector)
            .build()
    }

    fun addAuthQuery(oldRequest: Request): Request {
        val urlBuilder = oldRequest.url.newBuilder()
        urlBuilder.addQueryParameter("api_key", "")
        // Seconds rather than milliseconds: 12345 ms becomes 12, because integer division drops
        // the remainder.
        urlBuilder.addQueryParameter("timestamp", "${System.currentTimeMillis() / 1000}")
        return oldRequest.newBuilder()
            .method(oldRequest.method, oldRequest.body)
            .url(urlBuilder.build())
            .build()
    }

    fun encryptBody(request: Request):Request{
        // GET and HEAD carry no body, and OkHttp refuses one on them.
        if (request.body == null) return request
        val buffer = okio.Buffer()
        request.body?.writeTo(buffer)
        val body = buffer.readUtf8()
        val secretKey = Base64Codec.decodeBase64("")
        // The IV is the bytes of the vector field, the same value that addSignedHeaders later
        // sends as X-Vector.
        val encryptBody = DesCipher.encrypt(body.toByteArray(),DesCipher.deriveKey(secretKey),vector.toByteArray())
        // The method is kept, and the new body is the URL-safe Base64 text of the ciphertext,
        // labelled application/json.
        return request.newBuilder()
            .method(request.method, Base64Codec.encodeBase64URLSafeString(encryptBody).toRequestBody("application/json".toMediaTypeOrNull()))
            .build()
    }

    fun computeSignature(request: Request): String {
        val method = request.method
        val path = request.url.encodedPath
        val query = request.url.encodedQuery ?: ""
        val buffer = okio.Buffer()
        request.body?.writeTo(buffer)
        val body = buffer.readUtf8()
        val canonicalString = "$method\n$path\n$query\n$body"
        // Unlike the other interceptors, this one passes the signing key through decodeKey first.
        return Base64Codec.encodeBase64URLSafeString(Digest.sign(Base64Codec.decodeKey(""), canonicalString))
    }

    fun encryptRequest(request: Request): Request {
        // Encryption runs before signing, so the signature covers the ciphertext body and the
        // final query.
        val encrypted = encryptBody(request)
        encrypted.let {
            return addSignedHeaders(addAuthQuery(it))
        }
    }

    /**
     * 解密响应
     */
    fun decryptResponse(response: Response): Response {
        // Only 200 responses are rewritten. The body must be a JSON object whose data field is a
        // Base64 string, or JSONObject or getString throws. error_code falls back to 0 when
        // absent.
        if (response.code == 200) {
            val vector = response.header("x-vector") ?: ""
            // string() consumes the body, which is why a new body is built and attached below.
            val encryptedBody = response.body?.string() ?: "";
            val json = JSONObject(encryptedBody)
            val data = json.getString("data")
            val error_code = json.optInt("error_code")
            val encryptedBytes = Base64Codec.decodeBase64(data)
            val key = DesCipher.deriveKey(Base64Codec.decodeBase64(""))
            val decryptedBytes = DesCipher.decrypt(encryptedBytes, key,vector.toByteArray())
            // The plaintext must itself be a JSON object. It replaces data, and any other
            // top-level fields of the original body are dropped.
            val decryptedDataJson = JSONObject(decryptedBytes.toString(Charsets.UTF_8))
            val finalJson = JSONObject().apply {
                put("error_code", error_code)
                put("data", decryptedDataJson)
            }
            val decryptedBody = finalJson.toString().toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
            return response.newBuilder()
                .body(decryptedBody)
                .build()
        } else{
            return response;
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
       return decryptResponse(chain.proceed(encryptRequest(chain.request())))
    }
}
