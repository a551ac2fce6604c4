/*
 * Date helpers in the device's default time zone, several of them reading millisecond timestamps
 * from SpUtil's long store, where 0 means never set. Day comparisons first truncate both instants
 * to local midnight, so only the calendar day matters and the time of day does not.
 */
package com.elvolor.photo.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtil {

    val instance get() = this
    fun getTodayDate(): String {
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return dateFormat.format(Date())
    }
    fun todayDateEnglish() = getTodayDateEnglish()
    /**
     * Locale.ENGLISH keeps the yyyyMMdd digits ASCII whatever the device locale is, which
     * getTodayDate does not guarantee.
     */
    fun getTodayDateEnglish(): String {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        return sdf.format(System.currentTimeMillis())
    }
    fun isWithinFirstDay(): Boolean {
        val firstLaunchTime = SpUtil.getLong2("FIRST_LAUNCH_TIME", 0L)
        // An unset first launch time counts as within the first day; otherwise the test is 24
        // hours of elapsed time, not the calendar day.
        if (firstLaunchTime == 0L) return true

        return (System.currentTimeMillis() - firstLaunchTime) <= TimeUnit.HOURS.toMillis(24)
    }
    fun isFirstLaunch(): Boolean {
        return SpUtil.getLong2("FIRST_LAUNCH_TIME", 0L) == 0L
    }
    fun isSameDay(timeA: Long, timeB: Long): Boolean {
        val calA = Calendar.getInstance().apply { timeInMillis = timeA }
        val calB = Calendar.getInstance().apply { timeInMillis = timeB }
        return calA.get(Calendar.YEAR) == calB.get(Calendar.YEAR) &&
                calA.get(Calendar.DAY_OF_YEAR) == calB.get(Calendar.DAY_OF_YEAR)
    }
    fun hasUploadedBeforeToday(): Boolean {
        val uploadTime = SpUtil.getLong2("upload_analysis_date", 0L)
        if (uploadTime == 0L) return false

        val now = System.currentTimeMillis()
        val uploadCal = Calendar.getInstance().apply {
            timeInMillis = uploadTime
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val nowCal = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Rounding turns a 23- or 25-hour gap across a daylight-saving change into one day. For
        // example, an upload at 23:00 yesterday checked at 01:00 today gives midnights one day
        // apart, so the result is true after only two hours.
        return Math.round((nowCal.timeInMillis - uploadCal.timeInMillis).toDouble() / TimeUnit.DAYS.toMillis(1)) >= 1
    }
    fun hasReachedDayTwo(): Boolean {
        val firstLaunch = SpUtil.getLong2("FIRST_LAUNCH_TIME", 0L)
        if (firstLaunch == 0L) return false

        val now = System.currentTimeMillis()
        val days = daysBetween(firstLaunch, now)
        // Counts calendar days, so a first launch late on Monday reaches 2 at Wednesday's
        // midnight.
        return days >= 2
    }

    fun daysBetween(startMillis: Long, endMillis: Long): Int {
        val startDate = startOfDay(startMillis)
        val endDate = startOfDay(endMillis)
        return Math.round((endDate - startDate).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
    }

    fun startOfDay(timeMillis: Long): Long {
        return Calendar.getInstance().apply {
            timeInMillis = timeMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
    /**
     * 3,725,000 ms gives 3725 s and ("01","02","05"); leftover milliseconds are dropped and hours
     * are not capped at 24.
     */
    fun splitDuration(durationInMillis: Long): Triple<String, String, String> {
        val totalSeconds = durationInMillis / 1000
        val hours = (totalSeconds / 3600).toString().padStart(2, '0')
        val minutes = ((totalSeconds % 3600) / 60).toString().padStart(2, '0')
        val seconds = (totalSeconds % 60).toString().padStart(2, '0')
        return Triple(hours, minutes, seconds)
    }
}
