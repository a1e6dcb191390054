/*
 * Implements PushTargetDataSource by passing each call unchanged to the Retrofit
 * PushTargetService. It adds no caching, mapping or error handling, so the network result reaches
 * callers as it is.
 */
package de.weldalio.apps.android.weldalio.data.push

import de.weldalio.apps.android.weldalio.data.push.models.PushTarget
import de.weldalio.apps.android.weldalio.data.push.models.PushTargetStatistic

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PushTargetRemoteDataSource(private val pushTargetService: PushTargetService) : PushTargetDataSource {

    override fun registerOrUpdatePushTarget(pushTarget: PushTarget): Single<PushTarget> {
        return pushTargetService.registerOrUpdatePushTarget(pushTarget)
    }

    /**
     * messageId becomes the {id} path segment of the statistics request.
     */
    override fun logPushStatistic(messageId: String, pushTargetStatistic: PushTargetStatistic): Completable {
        return pushTargetService.logPushStatistic(messageId, pushTargetStatistic)
    }
}
