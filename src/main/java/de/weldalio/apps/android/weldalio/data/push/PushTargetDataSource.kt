package de.weldalio.apps.android.weldalio.data.push

import de.weldalio.apps.android.weldalio.data.push.models.PushTarget
import de.weldalio.apps.android.weldalio.data.push.models.PushTargetStatistic

import rf.b_2
import rf.s_2

/**
 * Backend operations for push registration and for logging push statistics.
 */
interface PushTargetDataSource {

    fun registerOrUpdatePushTarget(pushTarget: PushTarget): s_2<PushTarget>

    fun logPushStatistic(messageId: String, pushTargetStatistic: PushTargetStatistic): b_2
}
