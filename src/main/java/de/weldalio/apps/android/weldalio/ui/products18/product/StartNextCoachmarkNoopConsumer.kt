/*
 * Drops every error it receives: nothing is logged or rethrown.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import io.reactivex.rxjava3.functions.Consumer

internal object StartNextCoachmarkNoopConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {}
}
