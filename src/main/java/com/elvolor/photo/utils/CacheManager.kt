package com.elvolor.photo.utils

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * A small disk cache of Serializable objects, one file per key in the app's cache folder. A value
 * put with a lifetime (in seconds) reads as absent once that time has passed.
 */
class CacheManager private constructor(private val dir: File) {

    companion object {
        @Volatile
        private var cache: CacheManager? = null

        fun getInstance(context: Context): CacheManager = cache ?: synchronized(this) {
            cache ?: CacheManager(File(context.cacheDir, "CacheManager")).also { cache = it }
        }
    }

    private fun file(key: String) = File(dir, key.hashCode().toString())

    fun put(key: String, value: Serializable, saveTimeSeconds: Int = -1) {
        dir.mkdirs()
        val expiry = if (saveTimeSeconds > 0) System.currentTimeMillis() + saveTimeSeconds * 1000L else Long.MAX_VALUE
        ObjectOutputStream(file(key).outputStream()).use {
            it.writeLong(expiry)
            it.writeObject(value)
        }
    }

    operator fun get(key: String): Any? {
        val file = file(key)
        if (!file.exists()) return null
        return try {
            ObjectInputStream(file.inputStream()).use {
                if (it.readLong() < System.currentTimeMillis()) null else it.readObject()
            } ?: null.also { file.delete() }
        } catch (e: Exception) {
            AppLogger.errorWithTag("CacheManager", "get $key: $e")
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getAsObject(key: String): T? = get(key) as? T

    fun clear() {
        dir.listFiles()?.forEach { it.delete() }
    }
}
