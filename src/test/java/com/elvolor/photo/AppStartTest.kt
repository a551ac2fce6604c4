package com.elvolor.photo

import android.content.Context
import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: the host creates App from the manifest; its start carries the old preferences into DataStore once. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun oldPreferencesMoveToDataStoreOnce() {
        val app = TestHost.start()
        // An older version's stores, present before App's start-up jobs run on the main looper.
        app.getSharedPreferences("pRookie", Context.MODE_PRIVATE).edit().putBoolean("SUB_FLAG", true).commit()
        val old = app.getSharedPreferences("file_name", Context.MODE_PRIVATE)
        old.edit().putLong("REDEEM_CODE_VIP_TIME_MILL", 1234L).commit()
        val prefs = { runBlocking { app.dataStore.data.first() } }
        assertTrue(TestHost.idleUntil { prefs()[AppPreferences.getDataMigrationKey()] == true })
        assertEquals(true, prefs()[AppPreferences.getSubVipKey()])
        assertEquals(1234L, prefs()[AppPreferences.getRedeemCodeVipTimeKey()])
        assertTrue(TestHost.idleUntil { (prefs()[AppPreferences.getVersion11InstallTimeKey()] ?: 0L) > 0L })

        // A later start finds the flag and copies nothing again.
        old.edit().putLong("REDEEM_CODE_VIP_TIME_MILL", 99L).commit()
        runBlocking { app.spDataMigration() }
        assertEquals(1234L, prefs()[AppPreferences.getRedeemCodeVipTimeKey()])
    }
}
