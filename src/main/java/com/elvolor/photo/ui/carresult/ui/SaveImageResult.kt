/*
 * Saving an image result delegates to downloadWatermarkImages and returns its result.
 */
package com.elvolor.photo.ui.carresult.ui

suspend fun CartoonResultFragment.saveImageResult() = downloadWatermarkImages()
