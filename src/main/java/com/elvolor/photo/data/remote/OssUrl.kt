package com.elvolor.photo.data.remote

/**
 * Plain concatenation with no encoding. A receiver that starts with "/" gives a double slash after
 * the host.
 */
fun String.buildOssUrl(): String {
    return "http://osscdn-va.photo-cloud.example/" + this
}
