/*
 * Reads and writes settings in SharedPreferences through App.instance's context, opening the store
 * on every call. Strings, booleans and ints go to the file "pRookie", while longs go to
 * "file_name", so a key written as a long cannot be read back through the other getters. Long
 * reads and writes are also logged. checkAndIncrementDailyCount keeps a per-day counter as a date
 * string and an int in "pRookie". Writes use apply, so they are saved in the background, and a
 * read right after already sees the new value in memory.
 */
package com.elvolor.photo.utils

import android.content.Context
import android.content.SharedPreferences
import com.elvolor.photo.App

object SpUtil {

    val instance get() = this

    /** The names callers use for the getters and setters below, on the same files. */
    fun getString(key: String, defValue: String) = getStringWithDefault(key, defValue)
    fun putString(key: String, value: String) = putString2(key, value)
    fun getBoolean(key: String, defValue: Boolean) = getBoolean2(key, defValue)
    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)
    fun getLong(key: String, defValue: Long) = getLong2(key, defValue)
    fun putLong(key: String, value: Long) = putLong2(key, value)
    fun put(key: String, value: Long) = putLong2(key, value)

    /**
     * Returns null when the key is absent, unlike getStringWithDefault.
     */
    fun getString2(key: String): String? {
        val sharedPref =
            App.instance.getAppContext().getSharedPreferences("pRookie", Context.MODE_PRIVATE)
        return sharedPref.getString(key, null)
    }

    fun getStringWithDefault(key: String, defValue: String): String? {
        val sharedPref =
            App.instance.getAppContext().getSharedPreferences("pRookie", Context.MODE_PRIVATE)
        return sharedPref.getString(key, defValue)
    }

    fun putString2(key: String, value: String) {
        val sharedPref =
            App.instance.getAppContext().getSharedPreferences("pRookie", Context.MODE_PRIVATE)
        sharedPref.edit().putString(key, value).apply()
    }

    fun getBoolean2(key: String, defValue: Boolean): Boolean {
        val sharedPref =
            App.instance.getAppContext().getSharedPreferences("pRookie", Context.MODE_PRIVATE)
        return sharedPref.getBoolean(key, defValue)
    }

    fun putBoolean2(key: String, value: Boolean) {
        val sharedPref =
            App.instance.getAppContext().getSharedPreferences("pRookie", Context.MODE_PRIVATE)
        sharedPref.edit().putBoolean(key, value).apply()
    }

    fun getInt2(key: String, defValue: Int): Int {
        val sharedPref =
            App.instance.getAppContext().getSharedPreferences("pRookie", Context.MODE_PRIVATE)
        return sharedPref.getInt(key, defValue)
    }

    fun putInt2(key: String, value: Int) {
        val sharedPref =
            App.instance.getAppContext().getSharedPreferences("pRookie", Context.MODE_PRIVATE)
        sharedPref.edit().putInt(key, value).apply()
    }

    /**
     * A missing key returns defValue, while a key stored under another type in "file_name" makes
     * getLong throw ClassCastException.
     */
    fun getLong2(key: String, defValue: Long): Long {
        val sharedPref: SharedPreferences =
            App.instance.getAppContext().getSharedPreferences("file_name", Context.MODE_PRIVATE)
        val data = sharedPref.getLong(key, defValue)
        AppLogger.infoWithTag("SPUtil", "getLong key = $key ; value = $data")
        return data
    }

    fun putLong2(key: String, value: Long) {
        AppLogger.infoWithTag("SPUtil", "putLong key = $key ; value = $value")
        val sharedPref =
            App.instance.getAppContext().getSharedPreferences("file_name", Context.MODE_PRIVATE)
        sharedPref.edit().putLong(key, value).apply()
    }

    /**
     * Returns true after counting this call while today's limit is not used up, and false once it
     * is. With limit 3, successive calls on one day return true, true, true, false. With a limit of
     * 0 or less, it always returns false and never counts.
     */
    fun checkAndIncrementDailyCount(
        dateKey: String,
        countKey: String,
        limit: Int
    ): Boolean {
        val sharedPref =
            App.instance.getAppContext().getSharedPreferences("pRookie", Context.MODE_PRIVATE)
        // The date is compared as a local yyyyMMdd string, so the count restarts at the device's
        // midnight.
        val today = DateUtil.getTodayDate()

        // A missing date reads as an empty string, which never equals today, so the first call
        // ever resets and then counts.
        val storedDate = sharedPref.getString(dateKey, "")
        var count = sharedPref.getInt(countKey, 0)

        // 如果不是同一天，重置计数
        if (today != storedDate) {
            // The reset is written even when the limit then refuses the call, so the first call of
            // each day always records the new date.
            count = 0
            val editor = sharedPref.edit()
            editor.putString(dateKey, today)
            editor.putInt(countKey, 0)
            editor.apply()
        }

        // 如果还没超过每日限制，则 +1，并返回 true (表示不超限)
        return if (count < limit) {
            count++
            sharedPref.edit()
                .putInt(countKey, count)
                .apply()
            true
        } else {
            false
        }
    }

}

/** The same store under the name some callers use. */
typealias PreferenceStore = SpUtil
