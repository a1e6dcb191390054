/*
 * Forwards any failure of the email marketing opt-out request to the Completable emitter through
 * safeOnError, without touching the customer subject.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

class OptOutEmailMarketingErrorConsumer(private val emitter: CompletableEmitter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        emitter.safeOnError(throwable)
    }
}
