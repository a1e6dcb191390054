/*
 * Registers two notification channels with the system as soon as an instance is constructed: a
 * high-importance main channel with a red light, vibration and the default notification sound, and
 * a low-importance media channel that is silent of vibration, shows no badge and is fully visible
 * on the lock screen. Notifications are routed to them through the ids in the companion object.
 */
package de.weldalio.apps.android.weldalio.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager

import de.weldalio.apps.android.weldalio.R

class PushChannelConfig(context: Context) {

    /**
     * Creating an instance is all it takes to register both channels, so it must happen before any
     * notification is posted to either id.
     */
    init {
        createMainChannel(context)
        createMediaChannel(context)
    }

    private fun createMainChannel(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager

        val name = context.getString(R.string.channel_name_main)
        val description = context.getString(R.string.channel_description)

        val importance = NotificationManager.IMPORTANCE_HIGH
        NotificationChannel(CHANNEL_MAIN, name, importance).also { channel ->
            channel.description = description
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            // getDefaultUri can return null when no default notification sound exists; setSound is
            // then skipped.
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)?.let { 
                channel.setSound(it, AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build())
            }
            // For a channel id that already exists, Android only updates name and description, so
            // changes to importance, light, vibration or sound here do not reach existing
            // installs.
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createMediaChannel(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager

        val name = context.getString(R.string.channel_name_media)
        val description = context.getString(R.string.channel_description_media)

        val importance = NotificationManager.IMPORTANCE_LOW
        NotificationChannel(CHANNEL_MEDIA, name, importance).also { channel ->
            channel.description = description
            channel.setShowBadge(false)
            // VISIBILITY_PUBLIC shows the full notification content on a locked screen.
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }
    }


    companion object {
        /**
         * Changing either id creates a separate new channel; the old one stays in the user's
         * settings.
         */
        const val CHANNEL_MAIN = "channel_main"
        const val CHANNEL_MEDIA = "channel_media"
    }
}
