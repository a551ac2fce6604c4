/*
 * Delegates to saveImageToAlbum and returns whatever that call returns.
 */
package com.elvolor.photo.ui.carresult.ui

suspend fun CartoonResultFragment.saveVideoResult() = saveImageToAlbum()
