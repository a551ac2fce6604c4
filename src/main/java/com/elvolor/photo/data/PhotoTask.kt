package com.elvolor.photo.data

/**
 * One job of the photo task queue; execute does the whole job and throws on failure.
 */
interface PhotoTask {
    suspend fun execute()
}
