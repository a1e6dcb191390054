/*
 * Decides from remote config and stored counters whether to show the notification-permission
 * pop-up, and slides it in when it does. checkSystemPermission is the entry point. If the
 * permission is already granted, it calls resetMaxDenyCount and stops. Otherwise it blocks for up
 * to two seconds to load config, reads four properties, and shows the pop-up when the stored wait
 * count equals the configured one or the deny count has reached its limit. Each of the three
 * callbacks given to the pop-up hides it, and only the first also launches the system permission
 * request.
 */
package de.weldalio.apps.android.weldalio.util

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.push.NotificationPermissionView

import androidx.activity.result.ActivityResultLauncher

import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

class PopUpWorkflow(
    private val configRepository: ConfigRepository,
    private val preferencesRepository: PreferencesRepository,
    private val context: Context
) {

    private fun closePopupView(popupView: NotificationPermissionView) {
        popupView.visibility = View.INVISIBLE
    }

    private fun showPopupView(
        popupView: NotificationPermissionView,
        requestPermissionLauncher: ActivityResultLauncher<String>
    ) {
        // Starts transparent so the view is not seen at its old position before it jumps below the
        // screen.
        popupView.alpha = 0F
        popupView.visibility = View.VISIBLE

        // Jumps below the screen with no duration, becomes opaque, then slides to y = 0 over 250
        // ms; playing them in sequence keeps the jump before the slide.
        val objAnimEnter1 = ObjectAnimator.ofFloat(
            popupView,
            "y",
            context.resources.displayMetrics.heightPixels.toFloat()
        ).apply {
            duration = 0
        }
        val objAnimEnter2 =
            ObjectAnimator.ofFloat(popupView, "alpha", 1f).apply { duration = 0 }
        val objAnimEnter3 = ObjectAnimator.ofFloat(popupView, "y", 0f).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
        }
        val setEnter = AnimatorSet().apply {
            playSequentially(objAnimEnter1, objAnimEnter2, objAnimEnter3)
        }
        setEnter.start()

        popupView.initButtons(
            {
                closePopupView(popupView)
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            },
            {
                closePopupView(popupView)
            },
            {
                closePopupView(popupView)
            }
        )
    }

    // Reads a config property; numeric values may arrive as Double and are converted to Int or Long.
    private inline fun <reified T> Map<String, Any?>.requireProperty(name: String): T {
        val value = this[name]
        if (value is T) return value
        // A missing key (null) or a value of any other non-Double type ends here; for example, 3.0
        // requested as Int gives 3, and 3.7 is truncated to 3.
        if (value !is Double) {
            throw NoSuchElementException("config property not found for name '$name'")
        }
        return when (T::class) {
            Int::class -> value.toInt() as T
            Long::class -> value.toLong() as T
            else -> throw NoSuchElementException("did not convert double to '${T::class}'")
        }
    }

    fun checkSystemPermission(
        context: Context,
        popupView: NotificationPermissionView,
        requestPermissionLauncher: ActivityResultLauncher<String>
    ) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            preferencesRepository.resetMaxDenyCount()
            return
        }
        val config: Config = try {
            // Blocks the calling thread; a timeout, an empty stream or an error is logged, and the
            // pop-up is skipped.
            configRepository.loadConfig().timeout(2, TimeUnit.SECONDS).firstOrError().blockingGet()
        } catch (ex: Throwable) {
            CrashReporter.logException(ex)
            return
        }

        // requireProperty throws if any of these properties is absent or has the wrong type, and
        // this method does not catch it.
        val shouldAskForPush =
            config.properties.requireProperty<String>("shouldAskForPushOn-START_NEWS").lowercase() == "true"
        val waitCount = config.properties.requireProperty<Int>("pushPermissionWaitCount")
        val maxDenyCount = config.properties.requireProperty<Int>("pushMaxDenyCount")
        val imageUrl = config.properties.requireProperty<String>("notificationImageUrl")

        popupView.initImageView(imageUrl)

        // Example: with a configured wait count of 3, this branch shows the pop-up only while the
        // stored count is exactly 3. If shouldAskForPush is false, neither branch runs.
        if (preferencesRepository.waitCount == waitCount && shouldAskForPush) {
            showPopupView(popupView, requestPermissionLauncher)
            preferencesRepository.recordWaitCount()
        } else if (preferencesRepository.maxDenyCount >= maxDenyCount && shouldAskForPush) {
            showPopupView(popupView, requestPermissionLauncher)
            preferencesRepository.resetMaxDenyCount()
        }
    }
}
