/*
 * Application subclass that, on start, stores itself in a static field, runs AppInitializer,
 * builds an ActivityTracker and then launches two coroutines on the main dispatcher. One coroutine
 * copies two old SharedPreferences values into a DataStore at most once, guarded by a migration
 * flag. The other records a first-seen timestamp if none is stored. The companion accessors all
 * return that stored instance, so they work only after onCreate has run. The AppViewModel is
 * created lazily, on first access, through a ViewModelStore of its own.
 */
package com.elvolor.photo

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elvolor.photo.data.ActivityTracker
import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.init.AppInitializer

class App : Application() {

    /**
     * Built on first access only, so the companion's application field must already be set by
     * then.
     */
    private val appViewModelLazy: AppViewModel by lazy { createAppViewModel() }

    private val appScope = CoroutineScope(Dispatchers.Main)


    companion object {
        // Reading this before onCreate assigns it throws UninitializedPropertyAccessException, and
        // so does every accessor below that returns it.
        lateinit var application: App

        fun getContentResolver2(): ContentResolver {
            return application.contentResolver
        }

        fun getResources2(): Resources {
            return application.resources
        }

        lateinit var appContainer: ActivityTracker

        // The names callers use for the same Application.
        val instance: App get() = application
        @JvmName("instance2") fun getInstance() = application
        val appInstance: App get() = application
        @JvmName("appInstance2") fun getAppInstance() = application
        val appContext: App get() = application
        @JvmName("appContext2") fun getAppContext() = application
        val context: App get() = application
        @JvmName("context2") fun getContext() = application
        @JvmName("application2") fun getApplication() = application
        fun getApp() = application
        fun getAppResources(): Resources = application.resources

        // The ViewModelStore is not tied to any activity, so the view model is never cleared by an
        // activity finishing and lives as long as the lazy holder that keeps it.
        private fun createAppViewModel() =
            ViewModelProvider(
                ViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory(application)
            )
                .get(AppViewModel::class.java)


    }

    val appViewModel: AppViewModel get() = appViewModelLazy

    @JvmName("appViewModel2") fun getAppViewModel() = appViewModelLazy

    fun getAppContext(): Context = applicationContext

    fun getAppContentResolver(): ContentResolver = contentResolver

    fun getAppResources(): Resources = resources

    suspend fun migrateSP() {
        try {
            // Values come from two separate preference files: the flag from one, the timestamp
            // from the other.
            val sp = this.getSharedPreferences("pRookie", Context.MODE_PRIVATE)
            val spLong = this.getSharedPreferences("file_name", Context.MODE_PRIVATE)

            val SP_MIGRATION_KEYS = setOf<String>(
                "SUB_FLAG",
                "REDEEM_CODE_VIP_TIME_MILL"
            )

            // All reads and writes happen inside one DataStore edit, so the two copied values and
            // the done flag are committed together.
            AppPreferences.getDataStore2(this).edit { preferences ->
                val isMigrated = preferences[AppPreferences.getDataMigrationKey()] ?: false
                // Returning here leaves the preferences unchanged, which makes repeated calls
                // harmless.
                if (isMigrated) return@edit
                // Each key has its own try, so a failure reading one key still lets the other key
                // be copied.
                SP_MIGRATION_KEYS.forEach {
                    try {
                        AppLogger.infoWithTag("migrateSP", "key=${it}")
                        when (it) {
                            "SUB_FLAG" -> {
                                val isSubVip = sp.getBoolean("SUB_FLAG", false)
                                AppLogger.infoWithTag("migrateSP", "isSubVip=${isSubVip}")
                                // Only true is copied, so a false or missing flag leaves the
                                // DataStore key unset.
                                if (isSubVip) {
                                    preferences[AppPreferences.getSubVipKey()] = true
                                }

                            }

                            "REDEEM_CODE_VIP_TIME_MILL" -> {
                                val code =
                                    spLong.getLong("REDEEM_CODE_VIP_TIME_MILL", 0L)
                                AppLogger.infoWithTag(
                                    "migrateSP",
                                    "REDEEM_CODE_VIP_TIME_MILL=${code}"
                                )
                                // A value of 0 counts as missing and is not copied.
                                if (code != 0L) {
                                    preferences[AppPreferences.getRedeemCodeVipTimeKey()] =
                                        code
                                }


                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppLogger.infoWithTag("migrateSP", "Exception=${e}")
                    }
                }
                // Set even if a key failed above, so a failed key is not tried again on later
                // starts.
                preferences[AppPreferences.getDataMigrationKey()] = true
            }


        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.infoWithTag("migrateSP", "Exception=${e}")
        }

    }

    suspend fun setVersion11InstallTime() {
        val isSet = DataStoreUtil.getLongFlow(
            AppPreferences.getVersion11InstallTimeKey(),
            0L
        )
            .first()
        // A stored value other than 0 means an earlier run already wrote it, so only the first run
        // writes a time.
        if (isSet != 0L) {
            return
        }

        DataStoreUtil.setLong(
            AppPreferences.getVersion11InstallTimeKey(),
            System.currentTimeMillis()
        )
    }

    suspend fun spDataMigration() {
        // Reads one snapshot and calls migrateSP only if the flag is unset; migrateSP checks the
        // flag again inside its edit.
        AppPreferences.getDataStore2(this).data.map { preferences ->
            val isMigrated = preferences[AppPreferences.getDataMigrationKey()] ?: false
            if (!isMigrated) {
                migrateSP()
            }
        }.first()
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else here so the companion accessors work for all later steps.
        App.application = this
        AppInitializer(this)
        App.appContainer = ActivityTracker.Factory.create(this)
        // The two launched tasks are independent, and onCreate returns without waiting for either.
        appScope.launch {
            spDataMigration()
        }
        appScope.launch {
            setVersion11InstallTime()
        }
    }
}
