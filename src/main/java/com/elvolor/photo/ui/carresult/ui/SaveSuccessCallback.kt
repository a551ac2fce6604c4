/*
 * Resumes a suspended save with true once the save delivers its file, leaving the file unused.
 */
package com.elvolor.photo.ui.carresult.ui

import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SaveSuccessCallback(
    private val continuation: CancellableContinuation<Boolean>
) : (File) -> Unit {
    override fun invoke(file: File) {
        continuation.resume(true)
    }
}
