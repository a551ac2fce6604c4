/*
 * Runs the task and reports through onComplete whether execute finished without throwing.
 */
package com.elvolor.photo.data

private suspend fun startTaskRun(task: PhotoTask, onComplete: (Boolean, PhotoTask) -> Unit) {
    try {
        task.execute()
        onComplete(true, task)
    } catch (e: Exception) {
        e.printStackTrace()
        onComplete(false, task)
    }
}
