/*
 * Posts reward-task notifications on the "task_channel" channel, choosing title and body by
 * NotificationType and opening MainActivity when tapped. showNotificationFor checks the
 * notification permission first. postNotification then makes sure the channel exists, builds the
 * tap intent through buildContentIntent and posts. Each post gets a new id, so several
 * notifications can be shown together.
 */
package com.elvolor.photo.utils

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.elvolor.photo.R
import com.elvolor.photo.ui.main.ui.MainActivity

object NotificationHelper {

    /**
     * Creates the notification channel "task_channel" on API O+.
     */
    fun createNotificationChannel2(context: Context) {
        // Channels exist only from API O; below it, the priority and defaults set on each
        // notification apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "任务提醒"
            val description = "用于金币任务提醒"
            // High importance lets the notification show as a heads-up, and the lights and
            // vibration set here apply to every notification on this channel.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("task_channel", name, importance).apply {
                this.description = description
                enableLights(true)
                lightColor = Color.YELLOW
                enableVibration(true)
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Shows a notification for the specified [notifType].
     */
    fun showNotificationFor(context: Context, notifType: NotificationType) {
        // From Android 13, posting needs POST_NOTIFICATIONS at run time; without it the call
        // returns silently, and below 13 no check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The user has not granted POST_NOTIFICATIONS, so return
                return
            }
        }

        when (notifType) {
            // ONE_THIRD and TWO_THIRDS share title and body; they differ only in the PendingIntent
            // request code.
            NotificationType.ONE_THIRD,
            NotificationType.TWO_THIRDS -> postNotification(
                context = context,
                titleResId = R.string.wangz_free_gift_waiting,
                bodyResId = R.string.wangz_watch_more_videos_to_earn,
                type = notifType
            )

            NotificationType.COMPLETED -> postNotification(
                context = context,
                titleResId = R.string.wangz_limited_time_vip_unlock,
                bodyResId = R.string.wangz_claim_before_expiry,
                type = notifType
            )

            NotificationType.REACH_TARGET -> postNotification(
                context = context,
                titleResId = R.string.wangz_free_reward_waiting,
                bodyResId = R.string.wangz_points_enough_to_redeem,
                type = notifType
            )
        }
    }


    /**
     * Posts an immediate notification with a unique [notificationId] so it can coexist.
     */
    private fun postNotification(
        context: Context,
        @StringRes titleResId: Int,
        @StringRes bodyResId: Int,
        type: NotificationType,
        notificationId: Int = System.currentTimeMillis().toInt()
    ) {
        // The channel is created before each post, so the channel id used below exists on O+ even
        // if nothing else created it.
        createNotificationChannel2(context)

        val pendingIntent = buildContentIntent(context, type)

        val notification = NotificationCompat.Builder(context, "task_channel")
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(getStringRes(titleResId))
            .setContentText(getStringRes(bodyResId))
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent) // Attach the PendingIntent
            .build()

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // notificationId defaults to the low 32 bits of the current time, so posts in different
        // milliseconds get different ids and do not replace each other.
        notificationManager.notify(notificationId, notification)
    }


    /**
     * Builds a [PendingIntent] to open the main activity
     * with appropriate extras based on [NotificationType].
     */
    private fun buildContentIntent(context: Context, type: NotificationType): PendingIntent {
        // Map to the correct page index
        val pageIndex = when (type) {
            // ONE_THIRD and TWO_THIRDS open page 0, and COMPLETED and REACH_TARGET page 1; as an
            // expression, this when must cover every type, so a new type needs a page here.
            NotificationType.ONE_THIRD,
            NotificationType.TWO_THIRDS -> 0

            NotificationType.COMPLETED,
            NotificationType.REACH_TARGET -> 1
        }

        val intent = Intent(context, MainActivity::class.java).apply {
            // Clear the stack and bring a single instance to the front
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            // EXTRA_PAGE_INDEX is 3 for every type; only EXTRA_FROM_NOTIFICATION_INDEX carries the
            // mapped page.
            putExtra("EXTRA_PAGE_INDEX", 3)
            putExtra("EXTRA_FROM_NOTIFICATION", true)
            // Request codes are per type and FLAG_UPDATE_CURRENT is set, so a later post of the
            // same type rewrites these extras in the one PendingIntent that earlier notifications
            // of that type also use.
            putExtra("EXTRA_FROM_NOTIFICATION_INDEX", pageIndex)
        }

        // Use a different request code per NotificationType to avoid collisions
        val pendingIntent = PendingIntent.getActivity(
            context,
            type.ordinal,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return pendingIntent
    }
}
