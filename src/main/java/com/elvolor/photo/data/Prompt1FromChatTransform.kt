/*
 * Passes a prompt1 URL to Repository.remoteDataSource.read and returns its flow, with null sent as
 * an empty string.
 */
package com.elvolor.photo.data

import kotlinx.coroutines.flow.Flow

internal class Prompt1FromChatTransform<T> {
    suspend operator fun invoke(prompt1: String?): Flow<*> {
        return Repository.remoteDataSource.read(prompt1 ?: "")
    }
}
