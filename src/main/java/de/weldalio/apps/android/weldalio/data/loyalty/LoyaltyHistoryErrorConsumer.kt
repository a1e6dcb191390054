/*
 * A Consumer that discards every throwable it receives, without logging or rethrowing it.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import io.reactivex.rxjava3.functions.Consumer

private object LoyaltyHistoryErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // errors are ignored
    }
}
