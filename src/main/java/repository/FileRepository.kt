package repository

import android.net.Uri
import java.io.InputStream

/** Saves downloaded media to the shared gallery and returns the new item's Uri. */
interface FileRepository {
    fun saveImage(fileName: String, input: InputStream): Uri

    fun saveVideo(fileName: String, input: InputStream): Uri
}
