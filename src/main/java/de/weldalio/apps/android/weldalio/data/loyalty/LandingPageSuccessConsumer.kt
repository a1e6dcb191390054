/*
 * Completes a Single with the list of landing page entries it receives, handing the list to the
 * emitter unchanged; an empty list is delivered as a success too.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingPageEntry
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class LandingPageSuccessConsumer(
    private val emitter: SingleEmitter<List<LandingPageEntry>>
) : Consumer<List<LandingPageEntry>> {

    override fun accept(content: List<LandingPageEntry>) {
        emitter.safeOnSuccess(content)
    }
}
