/*
 * Maps any Throwable to false, so an error becomes a plain false value.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import io.reactivex.rxjava3.functions.Function

internal object FalseOnErrorFunction : Function<Throwable, Boolean> {
    override fun apply(it: Throwable) = false
}
