/*
 * Reads the remote data source for a chat id, passing null as empty.
 */
package com.elvolor.photo.data

import kotlinx.coroutines.flow.Flow

class Prompt2MaleFromChatIntegratedFlow {
    suspend operator fun invoke(chatId: String?): Flow<*> = Repository.remoteDataSource.read(chatId ?: "")
}
