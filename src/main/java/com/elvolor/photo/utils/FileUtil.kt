/*
 * Writes a Bitmap to a file as JPEG on the IO dispatcher, aiming for at most maxSize bytes. A
 * binary search over quality 10..100 picks the highest quality that fits. If none fits, the pixels
 * are scaled down once and encoded again without a new size check. When isRecycle is set, the
 * caller's bitmap is recycled in finally, even after an exception.
 */
package com.elvolor.photo.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileUtil {

    suspend fun saveBitmapToFile(bitmap: Bitmap, maxSize: Long, file: File, isRecycle: Boolean) {
        withContext(Dispatchers.IO) {
            val format = Bitmap.CompressFormat.JPEG
            var minQuality = 10
            var maxQuality = 100
            // highest quality found so far that still fits into maxSize
            var bestQuality = 10
            try {

                // 缓冲区
                val outStream = ByteArrayOutputStream()

                // Example: the range 10..100 probes 55; if it fits, the range becomes 56..100,
                // else 10..54, so the search ends after about seven encodes. bestQuality stays 10
                // when nothing fits.
                while (minQuality <= maxQuality) {
                    val midQuality = (minQuality + maxQuality) / 2
                    outStream.reset()
                    bitmap.compress(format, midQuality, outStream)
                    if (outStream.size() <= maxSize) {
                        minQuality = midQuality + 1
                        bestQuality = midQuality
                    } else {
                        maxQuality = midQuality - 1
                    }
                }

                // write bytes should re-compress to the final quality
                outStream.reset()
                // Re-encode because the buffer holds the last probe, which may have been an
                // oversized one.
                bitmap.compress(format, bestQuality, outStream)

                var resizedBitmap: Bitmap? = null
                if (outStream.size() > maxSize) {
                    // quality is too low to compress and it still exceeds the max size, so
                    // scale bitmap instead
                    val scale = sqrt(maxSize.toDouble() / outStream.size())
                    val width = (bitmap.width * scale).toInt()
                    val height = (bitmap.height * scale).toInt()
                    resizedBitmap =
                        Bitmap.createScaledBitmap(bitmap, width.coerceAtLeast(1), height.coerceAtLeast(1), true)
                    outStream.reset()
                    resizedBitmap.compress(format, bestQuality, outStream)
                }

                FileOutputStream(file).use { outputStream -> outputStream.write(outStream.toByteArray()) }
                resizedBitmap?.recycle()
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            } finally {
                if (isRecycle) {
                    bitmap.recycle()
                }
            }
        }
    }
}
