package de.weldalio.apps.android.weldalio.ui.products18.product

import uf.h_2

internal object Subscribe5ErrorMapper : h_2<Throwable, Boolean> {
    /**
     * Every error maps to false instead of being passed on.
     */
    override fun apply(t: Throwable) = false
}
