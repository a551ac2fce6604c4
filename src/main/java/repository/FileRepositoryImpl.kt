/*
 * Saves a stream as a new MediaStore image or video. A row is inserted with its name, type and, on
 * Android 10 and later, a folder. The stream is then copied into that row's output stream, and the
 * row is deleted again if the copy fails. Names get a fixed extension whatever the stream holds,
 * so saveImage("cat", …) makes "cat.png" and saveVideo("cat", …) makes "cat.mp4".
 */
package repository

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.IOException
import java.io.InputStream

/** Writes through MediaStore: images under Pictures/<package>, videos under DCIM/<package>. */
class FileRepositoryImpl(private val context: Application) : FileRepository {
    override fun saveImage(fileName: String, input: InputStream): Uri = save(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$fileName.png", "image/png",
        Environment.DIRECTORY_PICTURES, input
    )

    override fun saveVideo(fileName: String, input: InputStream): Uri = save(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "$fileName.mp4", "video/mp4",
        Environment.DIRECTORY_DCIM, input
    )

    private fun save(collection: Uri, displayName: String, mimeType: String, directory: String,
                     input: InputStream): Uri {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // RELATIVE_PATH exists only from API 29; before that no folder is set and MediaStore
            // picks the location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, "$directory/${context.packageName}")
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(collection, values) ?: throw IOException("MediaStore refused $displayName")
        // Only an IOException removes the inserted row, so a failed copy leaves no empty gallery
        // item; use closes the input either way.
        try {
            // A null output stream becomes an IOException so it takes the same delete path.
            input.use { source ->
                resolver.openOutputStream(uri)?.use { source.copyTo(it) }
                    ?: throw IOException("No output stream for $uri")
            }
        } catch (e: IOException) {
            resolver.delete(uri, null, null)
            throw e
        }
        return uri
    }
}
