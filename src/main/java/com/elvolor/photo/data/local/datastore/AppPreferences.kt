/*
 * Declares one Preferences DataStore on Context and the typed keys stored in it, then exposes the
 * same store and keys again through top-level getters and the AppPreferences object. Every
 * accessor returns either that store or one of the top-level key values, so reads and writes
 * through any of these names reach the same entry.
 */
package com.elvolor.photo.data.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * Datastore
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "pRookieData")

/**
 * key bool
 */
val dataMigrationKey = booleanPreferencesKey("sp_data_migration")

/**
 * key long
 */
val goldKey = longPreferencesKey("gold")
/**
 * The name string of each key is what identifies the entry in the file, so renaming a string
 * leaves values already saved under the old name unread.
 */
val goldVipTimeKey = longPreferencesKey("gold_vip_time_mill")

val subVipKey = booleanPreferencesKey("sub_vip")
val redeemCodeVipTimeKey = longPreferencesKey("redeem_code_vip_time_mill")

val showOutfitBannerKey = booleanPreferencesKey("is_show_outfit_banner")

val showRedeemTutorialKey = booleanPreferencesKey("is_show_redeem_page_tutorial")

val wangzTabBubbleUpdateTimeKey = longPreferencesKey("wangz_tab_bubble_update_time_mill")

val version11InstallTimeKey = longPreferencesKey("version_11_install_time")

val dialogTwoHourShowTimeKey = longPreferencesKey("dialog_2_hour_show_time")

/**
 * This is a second name for the same delegated store, not a second file, because the
 * preferencesDataStore delegate keeps one instance for the name.
 */
val Context.dataStore2: DataStore<Preferences> get() = dataStore

// The 2-hour VIP dialog records its show time under this name.
val dialogShowTimeKey = dialogTwoHourShowTimeKey

/**
 * The top-level property wangzTabBubbleUpdateTimeKey already has a JVM getter called
 * getWangzTabBubbleUpdateTimeKey, so this function needs another JVM name to avoid a clash. Kotlin
 * callers keep the Kotlin name.
 */
@JvmName("wangzTabBubbleUpdateTimeKeyOf")
fun getWangzTabBubbleUpdateTimeKey() = wangzTabBubbleUpdateTimeKey

@JvmName("showRedeemTutorialKeyOf")
fun getShowRedeemTutorialKey() = showRedeemTutorialKey

/**
 * The same store and keys under the names the screens use. A finished redeem tutorial is the
 * redeem flag; a redeem page visit sets the WangZ tab bubble time.
 */
object AppPreferences {
    fun getDataStore2(context: Context) = context.dataStore
    fun getDataMigrationKey() = dataMigrationKey
    fun getSubVipKey() = subVipKey
    fun getRedeemCodeVipTimeKey() = redeemCodeVipTimeKey
    fun getGoldKey() = com.elvolor.photo.data.local.datastore.goldKey
    fun getVersion11InstallTimeKey() = com.elvolor.photo.data.local.datastore.version11InstallTimeKey

    /**
     * The same clash happens inside the object, because the getter of goldKey would share the JVM
     * name of getGoldKey(), so the getter is renamed.
     */
    @get:JvmName("goldKeyValue")
    val goldKey get() = getGoldKey()

    @get:JvmName("version11InstallTimeKeyValue")
    val version11InstallTimeKey get() = getVersion11InstallTimeKey()
    val showOutfitBannerKey get() = com.elvolor.photo.data.local.datastore.showOutfitBannerKey
    val showRedeemTutorialKey get() = com.elvolor.photo.data.local.datastore.showRedeemTutorialKey
    val dialogTwoHourShowTimeKey get() = com.elvolor.photo.data.local.datastore.dialogTwoHourShowTimeKey
    val redeemFlagKey get() = com.elvolor.photo.data.local.datastore.showRedeemTutorialKey
    val redeemTimeKey get() = wangzTabBubbleUpdateTimeKey
}
