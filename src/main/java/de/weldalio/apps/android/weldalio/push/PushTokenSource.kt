/*
 * Abstracts where a push token comes from and which platform it belongs to.
 */
package de.weldalio.apps.android.weldalio.push

import de.weldalio.apps.android.weldalio.data.push.models.PushTargetPlatform

interface PushTokenSource {

    val pushTargetPlatform: PushTargetPlatform

    fun requestToken()
}
