/*
 * Turns incoming push payloads into system notifications and schedules uploads of new push tokens.
 * onMessageReceived requires a push id and a JSON "data" string. createNotification then builds
 * the notification on an IO thread, including a blocking load of an optional image, and
 * NYNotificationManager posts it on the main thread. createActionIntent copies fields of the
 * nested custom data into extras of the LaunchActivity intent that a tap opens. onNewToken hands
 * the token to WorkManager as unique work, so only the newest upload stays queued.
 */
package de.weldalio.apps.android.weldalio.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import de.weldalio.apps.android.weldalio.LaunchActivity
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.push.PushTargetRepository
import de.weldalio.apps.android.weldalio.data.push.models.PushTargetPlatform
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.util.CrashReporter
import de.weldalio.apps.android.weldalio.util.ImageHelperFactory
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class NYMessagingService(
    private val analyticsRepository: AnalyticsRepository,
    private val pushTargetRepository: PushTargetRepository,
    context: Context
) {
    /**
     * Keys read from the payload. Most extras reuse the same names; only action goes out under
     * MainContract.MENU_ACTION.
     */
    companion object {
        private const val DATA_KEY_TITLE = "title"
        private const val DATA_KEY_LARGE_ICON_URL = "notification-image-url"
        private const val DATA_KEY_ALERT = "alert"
        private const val KEY_PUSH_ID = "push_id"
        private const val KEY_PUSH_DATA = "data"
        private const val PAYLOAD_INNER_DATA_PROPERTY = "custom_data"
        private const val PAYLOAD_INNER_DATA_ACTION_PROPERTY = "action"
        private const val PAYLOAD_INNER_DATA_PROPERTIES_PROPERTY = "properties"
        private const val PAYLOAD_INNER_DATA_MESSAGE_ID_PROPERTY = "message_id"
        private const val PAYLOAD_INNER_DATA_COUNTRY_PROPERTY = "country"
        private const val PAYLOAD_INNER_DATA_GENDER_PROPERTY = "gender"
        /**
         * An alert longer than this many characters gets the expandable big-text style when there
         * is no image.
         */
        private const val SMALL_NOTIFICATION_MAX_CHARACTER_LIMIT = 38
    }

    /**
     * The Context is held weakly. Token upload and image loading quietly do nothing once it has
     * been collected.
     */
    val context = WeakReference(context)

    private fun createActionIntent(context: Context, pushData: JSONObject, pushId: String): Intent? {
        // Missing or non-object custom data falls back to an empty object. optString then yields
        // empty strings, so no optional extra is added.
        val data = pushData.optJSONObject(PAYLOAD_INNER_DATA_PROPERTY) ?: JSONObject()

        val action = data.optString(PAYLOAD_INNER_DATA_ACTION_PROPERTY)
        val properties = data.optString(PAYLOAD_INNER_DATA_PROPERTIES_PROPERTY)
        val messageId = data.optString(PAYLOAD_INNER_DATA_MESSAGE_ID_PROPERTY)
        val country = data.optString(PAYLOAD_INNER_DATA_COUNTRY_PROPERTY)
        val gender = data.optString(PAYLOAD_INNER_DATA_GENDER_PROPERTY)

        return Intent(context, LaunchActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            if (!messageId.isNullOrBlank()) {
                putExtra(PAYLOAD_INNER_DATA_MESSAGE_ID_PROPERTY, messageId)
            }

            if (!country.isNullOrBlank()) {
                putExtra(PAYLOAD_INNER_DATA_COUNTRY_PROPERTY, country)
            }

            if (!gender.isNullOrBlank()) {
                putExtra(PAYLOAD_INNER_DATA_GENDER_PROPERTY, gender)
            }

            // Unlike the other fields, action only has to be non-empty, so a whitespace-only
            // action is still forwarded.
            if (!action.isNullOrEmpty()) {
                putExtra(MainContract.MENU_ACTION, action)
            }

            if (!properties.isNullOrBlank()) {
                putExtra(PAYLOAD_INNER_DATA_PROPERTIES_PROPERTY, properties)
            }

            // The push id is attached unconditionally, even when custom data was empty.
            putExtra(KEY_PUSH_ID, pushId)
        }
    }

    /**
     * Nothing is shown when push_id is missing or blank or when data is absent. Malformed JSON is
     * reported to CrashReporter and also dropped.
     */
    fun onMessageReceived(applicationContext: Context, resources: Resources, remoteMessage: NYRemoteMessage) {
        val payload = remoteMessage.data
        val pushId = payload[KEY_PUSH_ID]

        if (pushId.isNullOrBlank()) {
            return
        }

        val pushData = payload[KEY_PUSH_DATA] ?: return

        val jsonData = try {
            JSONObject(pushData)
        } catch (e: JSONException) {
            CrashReporter.logException(e)
            return
        }

        // Building runs on the IO scheduler because the image load blocks, and posting happens on
        // the main thread. Failures, including a payload without title or alert, go to
        // CrashReporter.
        createNotification(applicationContext, resources, jsonData, pushId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { notification ->
                    NYNotificationManager.showNotification(applicationContext, notification)
                },
                { error -> CrashReporter.logException(error) })
    }

    fun onNewToken(token: String?, targetPlatform: PushTargetPlatform) {
        createUpdateTokenWorker(token, targetPlatform)
    }

    /**
     * The work is enqueued under one unique name with REPLACE, so a newer token replaces a pending
     * upload of an older one. A null token or a collected context enqueues nothing.
     */
    private fun createUpdateTokenWorker(token: String?, targetPlatform: PushTargetPlatform) {
        val applicationContext = context.get() ?: return

        token?.let {
            val workManager = WorkManager.getInstance(applicationContext)
            val uploadWorker = RegisterPushTokenWorker.createWorker(token, targetPlatform)

            workManager.enqueueUniqueWork(
                "upload-token", ExistingWorkPolicy.REPLACE, uploadWorker
            )
        }
    }

    private fun createNotification(
        context: Context,
        resources: Resources,
        pushData: JSONObject,
        id: String,
    ): Single<Notification> {
        // Both title and alert keys must be present. Otherwise the Single fails with
        // IllegalArgumentException and no notification is built.
        return Single.create { emitter ->
            if (pushData.has(DATA_KEY_ALERT) && pushData.has(DATA_KEY_TITLE)) {
                val title = pushData.optString(DATA_KEY_TITLE, getDisplayName(context))
                val alert = pushData.optString(DATA_KEY_ALERT, "Notification received.")
                // Used as the ticker text: title "Sale" and alert "50% off" give "Sale: 50% off".
                val summary = String.format(Locale.getDefault(), "%s: %s", title, alert)
                // A random request code makes it unlikely that FLAG_UPDATE_CURRENT overwrites the
                // extras of an earlier notification's PendingIntent that is still visible.
                val pendingActionIntent =
                    PendingIntent.getActivity(
                        context,
                        Random().nextInt(),
                        createActionIntent(context, pushData, id),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                val largeIcon = getLargeIcon(pushData)
                val builder = NotificationCompat.Builder(context, PushChannelConfig.CHANNEL_MAIN)
                    .setContentTitle(title)
                    .setContentText(alert)
                    .setTicker(summary)
                    .setSmallIcon(getSmallIconId())
                    .setColor(ResourcesCompat.getColor(resources, R.color.nyRed, null))
                    .setLargeIcon(largeIcon)
                    .setContentIntent(pendingActionIntent)
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)

                // With an image, the big-picture style shows it and uses the launcher icon as the
                // expanded large icon. Without one, a 50-character alert exceeds 38 and expands as
                // big text, while shorter alerts keep the default layout.
                if (largeIcon != null) {
                    val style = NotificationCompat.BigPictureStyle()
                        .bigPicture(largeIcon)
                        .bigLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))

                    builder.setStyle(style)
                } else if (alert.length > SMALL_NOTIFICATION_MAX_CHARACTER_LIMIT) {
                    builder.setStyle(NotificationCompat.BigTextStyle().bigText(alert))
                }

                emitter.safeOnSuccess(builder.build())
            } else {
                emitter.safeOnError(IllegalArgumentException("payload has no title or alert"))
            }
        }
    }

    /**
     * Gives the title fallback: the app label resource, or the non-localized label when labelRes
     * is 0.
     */
    private fun getDisplayName(context: Context): String {
        val applicationInfo = context.applicationInfo

        val stringId = applicationInfo.labelRes

        return when {
            stringId == 0 -> applicationInfo.nonLocalizedLabel.toString()
            else -> context.getString(stringId)
        }
    }

    /**
     * Blocks the calling IO thread until the image is loaded. It returns null when the key is
     * missing (get throws and the exception is logged), when the value is not a String, when the
     * context is gone, or when loading fails.
     */
    private fun getLargeIcon(pushData: JSONObject): Bitmap? {
        try {
            val imageUrl = pushData.get(DATA_KEY_LARGE_ICON_URL)
            val context = context.get()

            return when {
                imageUrl is String && context != null -> ImageHelperFactory.loadAsBitmap(
                    url = imageUrl,
                    context = context
                ).subscribeOn(Schedulers.io()).blockingGet()
                else -> null
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        return null
    }

    private fun getSmallIconId(): Int = R.drawable.ic_push_monochrome
}
