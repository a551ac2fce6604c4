/*
 * Clears the repository's folder cache, stores the returned flag in the caller's boolean holder,
 * and logs any exception instead of rethrowing it.
 */
package com.elvolor.photo.ui.details.vm

import com.elvolor.photo.data.Repository
import com.elvolor.photo.utils.AppLogger
import kotlin.jvm.internal.Ref

private suspend fun closeAllResultImage(result: Ref.BooleanRef) {
    try {
       result.element= Repository.clearFolderCache()
    } catch (e: Exception) {
        AppLogger.errorWithTag("PhotoDetailsViewModel", "Failed to close all result images: ${e.message}")
    }
}
