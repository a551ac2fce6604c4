package com.elvolor.photo.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.elvolor.photo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Saves a result image to the album: loads it (a URL or a local file), draws the app's name in the
 * lower right corner as a watermark when asked, and writes it as a JPEG into the pictures
 * collection. onSuccess gets the watermarked copy kept in the cache; onError what went wrong.
 */
object DownloadWatermarkImages {

    fun downloadAndAddWatermark(
        context: Context,
        lifecycleScope: CoroutineScope,
        url: String,
        isAddWatermark: Boolean = true,
        onSuccess: (File) -> Unit,
        onError: (Exception) -> Unit,
    ) = save(context, lifecycleScope, url, isAddWatermark, onSuccess, onError)

    fun downloadAndAddWatermark(
        context: Context,
        lifecycleScope: CoroutineScope,
        resultFile: File,
        onSuccess: (File) -> Unit,
        onError: (Exception) -> Unit,
    ) = save(context, lifecycleScope, resultFile, true, onSuccess, onError)

    private fun save(
        context: Context, scope: CoroutineScope, source: Any, watermark: Boolean,
        onSuccess: (File) -> Unit, onError: (Exception) -> Unit,
    ) {
        scope.launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    val loaded = Glide.with(context.applicationContext).asBitmap().load(source).submit().get()
                    val bitmap = if (watermark) addWatermark(context, loaded) else loaded
                    val name = "photo_${System.currentTimeMillis()}.jpg"
                    writeToAlbum(context, bitmap, name)
                    MediaSaveUtils.saveBitmapAsJpeg(bitmap, File(context.cacheDir, name))
                        ?: throw IllegalStateException("cannot write $name")
                }
                onSuccess(file)
            } catch (e: Exception) {
                AppLogger.errorWithTag("DownloadWatermarkImages", "save: $e")
                onError(e)
            }
        }
    }

    private fun addWatermark(context: Context, source: Bitmap): Bitmap {
        val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            alpha = 200
            textSize = bitmap.width / 20f
            textAlign = Paint.Align.RIGHT
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
        }
        val margin = bitmap.width / 30f
        Canvas(bitmap).drawText(context.getString(R.string.app_name), bitmap.width - margin, bitmap.height - margin, paint)
        return bitmap
    }

    private fun writeToAlbum(context: Context, bitmap: Bitmap, name: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IllegalStateException("no album entry for $name")
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
        } else {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
            val target = File(dir, name)
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            MediaScannerConnection.scanFile(context.applicationContext, arrayOf(target.absolutePath), arrayOf("image/jpeg"), null)
        }
    }
}
