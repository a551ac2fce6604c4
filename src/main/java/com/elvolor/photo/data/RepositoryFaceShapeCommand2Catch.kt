/*
 * Signals a failed face-shape command2 step only by calling onError; no throwable is received
 * here.
 */
package com.elvolor.photo.data

suspend fun faceShapeCommand2Catch(
    onError: () -> Unit,
) {
    onError()
}
