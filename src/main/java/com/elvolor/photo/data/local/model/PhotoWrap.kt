/*
 * Pairs a Photo record with its origin file and converts that pair to and from JSON with Gson.
 */
package com.elvolor.photo.data.local.model

import com.elvolor.photo.data.local.db.Photo
import com.google.gson.Gson
import java.io.File
import java.io.Serializable

data class PhotoWrap(
    val photo: Photo,
    val photoOrigin: File
) : Serializable {

    companion object {

        /**
         * Each of the two calls builds a new Gson instance, so no converter state is shared
         * between them.
         */
        fun fromJson2(json: String): PhotoWrap {
            return Gson().fromJson(json, PhotoWrap::class.java)
        }

        fun toJson2(photoWrap: PhotoWrap): String {
            return Gson().toJson(photoWrap)
        }
    }

}
