/*
 * Error handler that discards every throwable without logging or rethrowing it.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import io.reactivex.rxjava3.functions.Consumer

object UserDetailsIgnoringConsumer : Consumer<Throwable> {

    override fun accept(it: Throwable) {}
}
