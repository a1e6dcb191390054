package de.weldalio.apps.android.weldalio.data.push

import de.weldalio.apps.android.weldalio.data.push.models.PushTarget
import de.weldalio.apps.android.weldalio.data.push.models.PushTargetStatistic

import il.a_2
import il.o
import il.p_2
import il.s_2

import rf.b_2

interface PushTargetService {

    @o("/csp/push/target")
    fun registerOrUpdatePushTarget(@a_2 body: PushTarget): rf.s_2<PushTarget>

    /**
     * The messageId from the data source is passed as id, the name used by the {id} segment of
     * this path.
     */
    @p_2("/csp/push/statistics/{id}/open")
    fun logPushStatistic(@s_2("id") id: String, @a_2 body: PushTargetStatistic): b_2
}
