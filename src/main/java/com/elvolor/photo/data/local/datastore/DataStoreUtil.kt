/*
 * Reads and writes boolean and long preferences in the DataStore that AppPreferences.getDataStore2
 * returns for App.application. Getters map each emitted Preferences snapshot to the key's value or
 * the caller's default, setters switch to IO and edit the store, and the short aliases forward to
 * those four.
 */
package com.elvolor.photo.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.elvolor.photo.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

object DataStoreUtil {

    /**
     * A missing key yields defaultValue, so collectors get a value before anything is written;
     * flowOn moves only the upstream DataStore reading to IO.
     */
    fun getBoolean(key: Preferences.Key<Boolean>, defaultValue: Boolean): Flow<Boolean> {
        return AppPreferences.getDataStore2(App.application)
            .data
            .map { it[key] ?: defaultValue }
            .flowOn(Dispatchers.IO)
    }

    fun getLong(key: Preferences.Key<Long>, defaultValue: Long): Flow<Long> {
        return AppPreferences.getDataStore2(App.application)
            .data
            .map { it[key] ?: defaultValue }
            .flowOn(Dispatchers.IO)
    }

    suspend fun setBoolean(key: Preferences.Key<Boolean>, value: Boolean) {
        withContext(Dispatchers.IO) {
            // edit suspends until the change is written, so the caller resumes only after the
            // update is stored.
            AppPreferences.getDataStore2(App.application).edit {
                it[key] = value
            }
        }
    }

    suspend fun setLong(key: Preferences.Key<Long>, value: Long) {
        withContext(Dispatchers.IO) {
            AppPreferences.getDataStore2(App.application).edit {
                it[key] = value
            }
        }
    }

    // The names the screens read and write the same values by.
    fun getBooleanFlow(key: Preferences.Key<Boolean>, default: Boolean) = getBoolean(key, default)

    fun getLongFlow(key: Preferences.Key<Long>, default: Long) = getLong(key, default)

    fun readValue(key: Preferences.Key<Boolean>, default: Boolean) = getBoolean(key, default)

    suspend fun writeValue(key: Preferences.Key<Long>, value: Long) = setLong(key, value)
}
