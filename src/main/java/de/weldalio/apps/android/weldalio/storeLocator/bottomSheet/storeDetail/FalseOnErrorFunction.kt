package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import uf.h_2

/**
 * Turns any error into false instead of letting it propagate.
 */
internal object FalseOnErrorFunction : h_2<Throwable, Boolean> {
    override fun apply(it: Throwable) = false
}
