package app.api

import com.elvolor.photo.data.remote.exception.ApiException
import com.elvolor.photo.data.remote.mode.response.ApiResponse

/** Returns [ApiResponse.data] if code == 0, otherwise throws [ApiException]. */
fun <T> unwrap(apiResponse: ApiResponse<T>): T = when (apiResponse.code) {
    // Zero is the only success code; every other code throws with the response message.
    0 -> apiResponse.data
    else -> throw ApiException(apiResponse.message)
}

/** The same check for callers that name it as an object. */
object ResponseUnwrapper {
    fun <T> unwrap(apiResponse: ApiResponse<T>): T = app.api.unwrap(apiResponse)
}
