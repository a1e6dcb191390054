package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.safeOnSuccess
import rf.t_2
import uf.d_2

internal class ConsumePromotionCodeSuccessConsumer(
    private val emitter: t_2<String>
) : d_2<String> {

    /**
     * Passes the consumed code to the emitter unchanged.
     */
    override fun accept(code: String) {
        emitter.safeOnSuccess(code)
    }
}
