/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to the injected
 * NYMessagingService. Incoming messages are wrapped in FcmMessage along with the app context and
 * resources, and new tokens are tagged with the Android platform.
 */
package de.weldalio.apps.android.weldalio.push

import com.google.firebase.messaging.RemoteMessage

import de.weldalio.apps.android.weldalio.data.push.models.PushTargetPlatform

import javax.inject.Inject

class MessagingService : Hilt_MessagingService() {

    companion object {
        val PUSH_TARGET_PLATFORM = PushTargetPlatform.ANDROID
    }

    /**
     * Filled in by the Hilt_MessagingService base class; both callbacks read it.
     */
    @Inject
    lateinit var commonService: NYMessagingService

    override fun onMessageReceived(message: RemoteMessage) {
        commonService.onMessageReceived(
            applicationContext,
            resources,
            FcmMessage(message)
        )
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        commonService.onNewToken(
            token,
            PUSH_TARGET_PLATFORM
        )
    }
}
