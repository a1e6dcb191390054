/*
 * Fetches the Firebase Messaging token at most once per instance and hands it, labelled as
 * Android, to the messaging service. A failed fetch is only logged, and because the flag stays
 * set, later requestToken calls on the same instance do not retry it.
 */
package de.weldalio.apps.android.weldalio.push

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging

import de.weldalio.apps.android.weldalio.data.push.models.PushTargetPlatform

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

class TokenSourceImpl(
    private val commonService: NYMessagingService,
    private val context: Context
) : PushTokenSource {

    override val pushTargetPlatform: PushTargetPlatform
        get() = PushTargetPlatform.ANDROID

    private var initialized: AtomicBoolean = AtomicBoolean(false)

    override fun requestToken() {
        // Only request the token once
        if (initialized.compareAndSet(false, true)) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.w(task.exception, "getInstanceId failed")
                    return@addOnCompleteListener
                }

                commonService.onNewToken(token = task.result, targetPlatform = pushTargetPlatform)
            }
        }
    }
}
