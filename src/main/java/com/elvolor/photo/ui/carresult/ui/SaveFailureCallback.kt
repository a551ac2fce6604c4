/*
 * Resumes a suspended save with false when the save reports an exception, ignoring the exception
 * itself.
 */
package com.elvolor.photo.ui.carresult.ui

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SaveFailureCallback(
    private val continuation: CancellableContinuation<Boolean>
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        continuation.resume(false)
    }
}
