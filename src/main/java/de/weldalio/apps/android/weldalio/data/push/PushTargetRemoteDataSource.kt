package de.weldalio.apps.android.weldalio.data.push

import de.weldalio.apps.android.weldalio.data.push.models.PushTarget
import de.weldalio.apps.android.weldalio.data.push.models.PushTargetStatistic

import rf.b_2
import rf.s_2

/**
 * Forwards each call straight to the service with no caching, retry or mapping, so results and
 * errors are the service's own.
 */
class PushTargetRemoteDataSource(private val pushTargetService: PushTargetService) : PushTargetDataSource {

    override fun registerOrUpdatePushTarget(pushTarget: PushTarget): s_2<PushTarget> {
        return pushTargetService.registerOrUpdatePushTarget(pushTarget)
    }

    override fun logPushStatistic(messageId: String, pushTargetStatistic: PushTargetStatistic): b_2 {
        return pushTargetService.logPushStatistic(messageId, pushTargetStatistic)
    }
}
