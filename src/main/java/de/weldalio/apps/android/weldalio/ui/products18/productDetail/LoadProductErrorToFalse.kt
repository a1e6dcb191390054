/*
 * Returns false for every Throwable, whatever its type or message, turning an error into a false
 * value.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import io.reactivex.rxjava3.functions.Function

object LoadProductErrorToFalse : Function<Throwable, Boolean> {
    override fun apply(t: Throwable): Boolean = false
}
