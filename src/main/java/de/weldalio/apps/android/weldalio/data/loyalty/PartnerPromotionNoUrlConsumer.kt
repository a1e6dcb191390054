/*
 * Turns any upstream error into an IllegalStateException saying the coupon has no promo url; the
 * original throwable is dropped rather than attached as the cause.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class PartnerPromotionNoUrlConsumer(private val emitter: SingleEmitter<*>) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        emitter.safeOnError(IllegalStateException("coupon has no promo url"))
    }
}
