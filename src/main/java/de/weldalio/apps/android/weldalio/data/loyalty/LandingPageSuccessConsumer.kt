package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingPageEntry
import de.weldalio.apps.android.weldalio.safeOnSuccess
import rf.t_2
import uf.d_2

internal class LandingPageSuccessConsumer(
    private val emitter: t_2<List<LandingPageEntry>>
) : d_2<List<LandingPageEntry>> {

    /**
     * Passes the list to the emitter unchanged, even when it is empty.
     */
    override fun accept(content: List<LandingPageEntry>) {
        emitter.safeOnSuccess(content)
    }
}
