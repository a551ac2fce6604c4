/*
 * Handles a failed face-shape command1 flow by printing the stack trace, then calling onError.
 */
package com.elvolor.photo.data

suspend fun faceShapeCommand1Catch(
    e: Throwable,
    onError: () -> Unit,
) {
    e.printStackTrace()
    onError()
}
