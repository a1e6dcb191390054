package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.safeOnError
import rf.t_2
import uf.d_2

internal class PartnerPromotionNoUrlConsumer(private val emitter: t_2<*>) : d_2<Throwable> {
    /**
     * Whatever throwable arrives, the emitter always gets the same fixed "no promo url" error.
     */
    override fun accept(it: Throwable) {
        emitter.safeOnError(IllegalStateException("coupon has no promo url"))
    }
}
