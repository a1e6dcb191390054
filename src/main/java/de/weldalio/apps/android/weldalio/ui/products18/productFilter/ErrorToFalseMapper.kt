/*
 * Turns any throwable into false, giving error handlers a fixed fallback value.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import io.reactivex.rxjava3.functions.Function

private object ErrorToFalseMapper : Function<Throwable, Boolean> {
    override fun apply(t: Throwable): Boolean = false
}
