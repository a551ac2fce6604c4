/*
 * Reads a whole remote text file into one string and emits it once.
 */
package com.elvolor.photo.data.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The flow is cold: each collection builds a new client and downloads the file again, and any
 * network error reaches the collector.
 */
fun readRemoteTextFile(url: String): Flow<String> = flow {
    val fileStr = ApiServiceFactory.createIntegratedDataApi().downloadText(url).string()
    emit(fileStr)
}
