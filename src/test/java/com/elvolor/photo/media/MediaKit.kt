package com.elvolor.photo.media

import android.net.Uri
import com.elvolor.photo.App
import com.elvolor.photo.TestHost
import com.elvolor.photo.data.local.db.AppDatabase
import java.io.File
import kotlin.concurrent.thread
import org.robolectric.Shadows.shadowOf

/** What the media tests share: a clean start (Room outlives a test in one JVM), gallery URIs. */
object MediaKit {
    fun fresh(): App = TestHost.start().also { app ->
        thread { AppDatabase.getInstance(app).clearAllTables() }.join()
    }

    /** A gallery content URI serving [file], as the album hands it over. */
    fun uri(app: App, file: File): Uri = Uri.parse("content://media/external/images/media/${file.name.hashCode()}").also {
        shadowOf(app.contentResolver).registerInputStreamSupplier(it) { file.inputStream() }
    }
}
