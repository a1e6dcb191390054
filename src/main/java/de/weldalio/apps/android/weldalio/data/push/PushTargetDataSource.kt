/*
 * Contract for registering a device as a push target and for reporting a push message as opened.
 * Both calls are asynchronous RxJava types.
 */
package de.weldalio.apps.android.weldalio.data.push

import de.weldalio.apps.android.weldalio.data.push.models.PushTarget
import de.weldalio.apps.android.weldalio.data.push.models.PushTargetStatistic

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface PushTargetDataSource {

    fun registerOrUpdatePushTarget(pushTarget: PushTarget): Single<PushTarget>

    /**
     * Completes without a value; errors arrive through onError.
     */
    fun logPushStatistic(messageId: String, pushTargetStatistic: PushTargetStatistic): Completable
}
