/*
 * Passes a non-null file to Repository.postPhoto; a null file raises IllegalStateException.
 */
package com.elvolor.photo.data

import java.io.File

internal fun postCompressedPhoto(file: File?) =
    file?.let { it -> Repository.postPhoto(it) }
        ?: throw IllegalStateException("compress error")
