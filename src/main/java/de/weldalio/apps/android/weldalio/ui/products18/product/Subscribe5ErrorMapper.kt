/*
 * Turns any error into false, whatever its type.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import io.reactivex.rxjava3.functions.Function

internal object Subscribe5ErrorMapper : Function<Throwable, Boolean> {
    override fun apply(t: Throwable) = false
}
