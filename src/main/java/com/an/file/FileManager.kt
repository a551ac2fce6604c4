/*
 * Gives one place to pick a file read category and to get a FileRepository, built as a new
 * FileRepositoryImpl for the given Application.
 */
package com.an.file

import android.app.Application
import repository.FileRepository
import repository.FileRepositoryImpl

object FileManager {

    private val TAG = FileRepositoryImpl::class.simpleName
    enum class ReadType {
        ALL, VIDEO, IMAGE, AUDIO
    }

    fun createFileRepository(context: Application): FileRepository {
        return FileRepositoryImpl(context)
    }

}
