/*
 * Posts built notifications through the system NotificationManager from one process-wide object.
 * Every call increments notificationCount, but posting happens only while shouldShowNotifications
 * is true. The id is the current time in milliseconds narrowed to Int. A SecurityException from
 * notify is logged as a warning instead of propagating.
 */
package de.weldalio.apps.android.weldalio.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object NYNotificationManager {
    private var shouldShowNotifications = AtomicBoolean(true)
    private val notificationCount = AtomicInteger(0)

    fun showNotification(context: Context, notification: Notification) {
        notificationCount.incrementAndGet()

        if (shouldShowNotifications.get()) {
            val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val id = System.currentTimeMillis().toInt()

            try {
                notificationManager.notify(id, notification)
            } catch (e: SecurityException) {
                Log.w("NYNotificationManager", "Notification could not be posted", e)
            }
        }
    }
}
