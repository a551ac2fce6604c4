package com.elvolor.photo.data.remote

/**
 * Plain concatenation with no encoding. A receiver that starts with "/" gives a double slash after
 * the host.
 */
fun String.buildOssUrl(): String {
    return ApiServiceFactory.host("http://osscdn-va.photo-cloud.example/") + this
}

/** The same URL for callers that pass the object name as an argument. */
@JvmName("buildOssUrlOf")
fun buildOssUrl(objectName: String): String = objectName.buildOssUrl()
