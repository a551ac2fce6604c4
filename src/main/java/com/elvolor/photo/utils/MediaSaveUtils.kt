/*
 * Gives fixed-name working files in the app's cache and files directories, and moves images and
 * videos between them and the shared gallery. Each fixed file is resolved lazily from App.instance
 * on first access. Images are written as JPEG or PNG. Oversized inputs are measured with a
 * bounds-only decode, sized by calculateInSampleSize, then decoded again at the reduced size.
 * Videos get a path from createVideoOutputFile and are published by saveVideoToAlbum2, which
 * copies into DCIM below Android Q and goes through MediaStore on Q and later.
 */
package com.elvolor.photo.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.exifinterface.media.ExifInterface

import com.elvolor.photo.App

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date

object MediaSaveUtils {

    /**
     * Logging callback passed to MediaScannerConnection by saveVideoToExternalDir, where it
     * receives the scanned path and the content URI, which may be null.
     */
    fun onMediaScanned(s: String,uri: Uri?) {
        AppLogger.infoWithTag("SaveUtils","saveVideoToAlbum: $s $uri")
    }

    /**
     * Resolved against App.instance on first read, so the application object must exist by then.
     */
    val resultTempCacheFile by lazy {
        createResultTempCacheFile()
    }

    private fun createResultTempCacheFile(): File {
        return File(App.instance.cacheDir, "faceshaperesulttemp.png")
    }

    /**
     * Lives in filesDir, while captureCacheFile below uses the same name in cacheDir, so the two
     * are separate files.
     */
    val captureFile by lazy {
        createCaptureFile()
    }
    /**
     * Public and uncached: each call returns a new File object for the same path, unlike
     * captureCacheFile.
     */
    fun createCaptureCacheFile(): File {
        return File(App.instance.cacheDir, "faceshapecapturetemp.png")
    }
    val captureCacheFile by lazy {
        createCaptureCacheFile()
    }
    private fun createCaptureFile(): File {
        return File(App.instance.filesDir, "faceshapecapturetemp.png")
    }

    val resultDataFile by lazy {
        createResultDataFile()
    }

    val command1File by lazy {
        createCommand1File()
    }

    val command2File by lazy {
        createCommand2File()
    }

    val hairFile by lazy {
        createHairFile()
    }

    val outfitFile by lazy {
        createOutfitFile()
    }

    // The Java-style names some callers use for the files above.
    @JvmName("captureFile2") fun getCaptureFile() = captureFile
    @JvmName("captureCacheFile2") fun getCaptureCacheFile() = captureCacheFile
    fun captureCacheFile() = captureCacheFile
    @JvmName("command2File2") fun getCommand2File() = command2File
    @JvmName("hairFile2") fun getHairFile() = hairFile
    @JvmName("outfitFile2") fun getOutfitFile() = outfitFile

    /** Replaces the hair (true) or outfit (false) data file with the given JSON. */
    fun saveHairOutfitData(json: String, isHair: Boolean) = (if (isHair) hairFile else outfitFile).writeText(json)

    private fun createOutfitFile(): File {
        return File(App.instance.filesDir, "faceshapeoutfit.json")
    }

    private fun createHairFile(): File {
        return File(App.instance.filesDir, "faceshapehair.json")
    }

    private fun createCommand2File(): File {
        return File(App.instance.filesDir, "faceshapecommand2.json")
    }

    private fun createCommand1File(): File {
        return File(App.instance.filesDir, "faceshapecommand1.json")
    }

    private fun createResultDataFile(): File {
        return File(App.instance.filesDir, "faceshaperesultdata.json")
    }

    /**
     * 从URI获取文件并拷贝到App缓存目录返回文件地址
     */
    fun copyUriToTempFile(context: Context, uri: Uri): File? {
        // The millisecond timestamp keeps names apart between calls, and the file always gets a
        // .png suffix whatever the URI holds.
        return try {
            val tempFile = File(context.cacheDir, "temp_${System.currentTimeMillis()}.png")
            // copyTo returns a byte count, never null, so the elvis branch runs only when
            // openInputStream itself returns null. Its return exits the whole function.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(tempFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            } ?: run {
                AppLogger.errorWithTag("lhb", "Failed to open input stream from URI: $uri")
                return null
            }
            tempFile
        } catch (e: Exception) {
            AppLogger.errorWithTag("lhb", "Error processing URI: $e")
            null
        }
    }

    fun createVideoOutputFile(): File {
        // The pattern yields a 15-character local date and time stamp between the fixed prefix and
        // the .mp4 suffix.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val fileName = "Prookie_$timestamp.mp4"
        val folder = File(App.instance.cacheDir, "FileUtil")
        // Every entry in the folder is deleted before a new path is handed out, so a path returned
        // by an earlier call stops existing once this runs again.
        if (folder.exists() && folder.isDirectory) {
            folder.listFiles()?.forEach { it.delete() }
        }
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return File(folder, fileName)
    }

    /**
     * The timestamp is in milliseconds. DATE_TAKEN keeps it as is, while DATE_MODIFIED and
     * DATE_ADDED take seconds: 5,250 ms becomes 5.
     */
    private fun buildVideoContentValues(context: Context, file: File, timestamp: Long): ContentValues {
        val values = ContentValues()
        // RELATIVE_PATH exists only from Q. It places the entry under DCIM/<packageName>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + File.separator + context.packageName)
        }
        values.put(MediaStore.Video.VideoColumns.TITLE, file.name)
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4")
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, timestamp)
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, timestamp / 1000)
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, timestamp / 1000)
        // length() gives 0 when the file does not exist.
        values.put(MediaStore.Video.VideoColumns.SIZE, file.length())
        return values
    }

    /**
     * 校正图片方向
     */
    private fun rotateBitmapByExif(bitmap: Bitmap, orientation: Int): Bitmap {
        // Flips use preScale with a negative axis and rotations use postRotate. Any other
        // orientation value, including NORMAL, leaves the matrix as identity.
        val matrix = Matrix().apply {
            when (orientation) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> preScale(-1f, 1f)
                ExifInterface.ORIENTATION_ROTATE_180 -> postRotate(180f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> preScale(1f, -1f)
                ExifInterface.ORIENTATION_ROTATE_90 -> postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_270 -> postRotate(270f)
            }
        }
        // Filtering smooths the transformed pixels. A 90 or 270 degree turn swaps width and
        // height, so 400x300 becomes 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun saveBitmapFile(bitmap: Bitmap, outputFile: File) = saveBitmapAsJpeg(bitmap, outputFile)

    // 保存 Bitmap 为 JPEG 文件
    fun saveBitmapAsJpeg(bitmap: Bitmap, outputFile: File): File? {
        // Only IOException is caught and turned into null. Quality 100 applies to the JPEG
        // encoder.
        return try {
            FileOutputStream(outputFile).apply {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
                flush()
                close()
            }
            outputFile
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun saveVideoToAlbum2(context: Context,videoFile: String): Boolean {
        AppLogger.infoWithTag("SaveUtils","saveVideoToAlbum() videoFile = [$videoFile]")
        // Below Q (API 29), the file is written straight into public DCIM storage. From Q, it is
        // registered through the MediaStore content provider.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveVideoToExternalDir(context,videoFile)
        } else {
            saveVideoViaMediaStore(context,videoFile)
        }
    }

    private fun saveVideoViaMediaStore(context: Context,filePath: String): Boolean {
        return try {
            val videoFile = File(filePath)
            val values = buildVideoContentValues(context,videoFile, System.currentTimeMillis())
            // A null insert result means no gallery row was created, and the method reports false.
            val uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                ?: return false
            copyFileToUri(context,videoFile, uri)
            // Clearing first makes the update change IS_PENDING alone and leave the other columns
            // as inserted.
            values.clear()
            values.put(MediaStore.Video.VideoColumns.IS_PENDING, 0)
            context.contentResolver.update(uri, values, null, null)
            // Any exception from the insert, copy or update is reported as false after its stack
            // trace is printed.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @Throws(IOException::class)
    private fun copyFileToUri(context: Context,file: File, uri: Uri) {
        // Bytes are copied only when both the device and the app's targetSdkVersion are at least
        // Q. Otherwise nothing is written and the source is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q) {
            context.contentResolver.openOutputStream(uri)?.use {
                Files.copy(file.toPath(), it)
            }
            // The source is deleted after the copy block, so the path given to saveVideoToAlbum2
            // no longer exists afterwards.
            file.delete()
        }
    }

    private fun saveVideoToExternalDir(context: Context,filePath: String): Boolean {
        return try {
            val dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val srcFile = File(filePath)
            // The package folder under DCIM is created if it does not exist yet.
            val destFile = File(dcimDir, "${context.packageName}${File.separator}${srcFile.name}")
            destFile.parentFile?.mkdirs()

            FileInputStream(srcFile).use { input ->
                BufferedOutputStream(FileOutputStream(destFile)).use { output ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        // read returns -1 at end of stream, which ends the loop. Each pass moves
                        // at most 1024 bytes.
                        val read = input.read(buffer)
                        if (read <= 0) break
                        output.write(buffer, 0, read)
                    }
                }
            }

            // Scanning runs asynchronously, so true is returned once the copy is done, possibly
            // before the callback fires.
            MediaScannerConnection.scanFile(context, arrayOf(destFile.absolutePath), arrayOf("video/*")) {
                    s, uri -> onMediaScanned(s, uri)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 计算采样率
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // The result is always a power of two, chosen so the decoded size stays at or above the
        // requested size in both dimensions. For example, 4000x3000 against 512x512 gives halves
        // of 2000 and 1500. The loop gives 2, then 4, then stops because 1500/4=375 is below 512.
        // The image decodes at 1000x750.
        val (height, width) = options.outHeight to options.outWidth
        var inSampleSize = 1
        // An image no larger than the request in both dimensions keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * 压缩 Bitmap 并保存为 PNG 文件
     */
    fun compressBitmapToFile(
        originalBitmap: Bitmap,
        dstFile: File,
        maxWidth: Int = 512,
        maxHeight: Int = 512,
        maxBytes: Int = 256 * 1024
    ): File? {
        var boundsBitmap: Bitmap? = null
        var bitmap: Bitmap? = null
        var outputStream: FileOutputStream? = null
        return try {
            // byteCount is the in-memory pixel size, not the encoded size. A 256x256 ARGB_8888
            // bitmap is exactly 262,144 bytes, equal to the default limit, so it is written
            // unscaled.
            if (originalBitmap.byteCount <= maxBytes) {
                outputStream = FileOutputStream(dstFile)
                originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            } else {
                // The source is already a Bitmap, so it is encoded to PNG in memory, giving
                // BitmapFactory bytes it can measure and decode with sampling.
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                val baos = ByteArrayOutputStream()
                originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                val pngData = baos.toByteArray()
                // With inJustDecodeBounds set, this decode returns no bitmap and only fills
                // outWidth and outHeight.
                boundsBitmap = BitmapFactory.decodeByteArray(pngData, 0, pngData.size, options)
                options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
                options.inJustDecodeBounds = false
                bitmap = BitmapFactory.decodeByteArray(pngData, 0, pngData.size, options)
                outputStream = FileOutputStream(dstFile)
                // PNG is lossless and the quality argument has no effect. maxBytes decides only
                // whether to downsample, and the written file's size is not checked against it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
            dstFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // Only bitmaps decoded here are recycled. The caller's originalBitmap stays usable.
            boundsBitmap?.recycle()
            bitmap?.recycle()
            outputStream?.flush()
            outputStream?.close()
        }
    }

    /**
     * Unlike compressBitmapToFile, maxBytes is compared with the file's length on disk.
     */
    fun compressImageFile(
        originalFile: File,
        dstFile: File,
        maxWidth: Int = 512,
        maxHeight: Int = 512,
        maxBytes: Int = 256 * 1024
    ): File? {
        // A missing path or a directory yields null before anything is opened.
        if (!originalFile.exists() || !originalFile.isFile) return null
        var boundsBitmap: Bitmap? = null
        var originalBitmap: Bitmap? = null
        var outputStream: FileOutputStream? = null
        return try {
            AppLogger.infoWithTag("lhb","originalFileLength = ${originalFile.length()}")
            AppLogger.infoWithTag("lhb","dstFile = ${dstFile.absolutePath}")
            if (originalFile.length() <= maxBytes) {
                // Small files are copied byte for byte, so their original format and EXIF
                // orientation tag pass through unchanged.
                copyFileSimple(originalFile,dstFile)
                dstFile
            } else {
                AppLogger.infoWithTag("lhb","图片压缩")
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                boundsBitmap = BitmapFactory.decodeFile(originalFile.absolutePath, options)
                options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
                options.inJustDecodeBounds = false

                // A missing orientation tag reads as ORIENTATION_NORMAL, which rotateBitmapByExif
                // treats as no change.
                val exifOrientation = ExifInterface(originalFile.absolutePath)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

                // The same options now carry the computed inSampleSize with bounds-only mode off.
                // An undecodable file makes the !! below throw, and the catch turns that into
                // null.
                originalBitmap = BitmapFactory.decodeFile(originalFile.absolutePath, options)
                val rotatedBitmap = rotateBitmapByExif(originalBitmap!!, exifOrientation)

                outputStream = FileOutputStream(dstFile)
                // The pixels themselves are turned upright here, because the written PNG carries
                // no EXIF orientation tag.
                rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                originalBitmap.recycle()
                rotatedBitmap.recycle()
                dstFile
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            boundsBitmap?.recycle()
            originalBitmap?.recycle()
            outputStream?.flush()
            outputStream?.close()
        }
    }

    /**
     * 复制文件
     */
    fun copyFile(sourceFile: File, destFile: File): Boolean {
        // A missing source is only printed. Opening it then throws FileNotFoundException, which is
        // an IOException, so the method returns false.
        if (!sourceFile.exists()) println("Source file ${sourceFile.absolutePath} does not exist.")
        // The destination is created before the copy, so a failed copy can leave an empty file
        // behind.
        if (!destFile.exists()) destFile.createNewFile()
        var input: FileInputStream? = null
        var output: FileOutputStream? = null
        return try {
            input = FileInputStream(sourceFile)
            // FileOutputStream truncates an existing destination before writing.
            output = FileOutputStream(destFile)
            val buffer = ByteArray(1024)
            while (true) {
                val read = input.read(buffer)
                if (read <= 0) break
                output.write(buffer, 0, read)
            }
            // true is returned only after the whole source has been copied.
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            input?.close()
            output?.close()
        }
    }

    // 拷贝文件
    @Throws(IOException::class)
    private fun copyFileSimple(sourceFile: File, destFile: File) {
        // Same copy loop as copyFile, but failures are rethrown after printing.
        // compressImageFile's catch then turns them into a null result.
        var input: FileInputStream? = null
        var output: FileOutputStream? = null
        try {
            input = FileInputStream(sourceFile)
            output = FileOutputStream(destFile)
            val buffer = ByteArray(1024)
            while (true) {
                val read = input.read(buffer)
                if (read <= 0) break
                output.write(buffer, 0, read)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            input?.close()
            output?.close()
        }
    }

}
