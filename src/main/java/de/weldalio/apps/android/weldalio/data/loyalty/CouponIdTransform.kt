package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import ih.l_2

internal object CouponIdTransform : l_2<LoyaltyCoupon, CharSequence> {

    /**
     * Returns the id unchanged, typed as CharSequence.
     */
    override fun invoke(it: LoyaltyCoupon): CharSequence = it.id
}
