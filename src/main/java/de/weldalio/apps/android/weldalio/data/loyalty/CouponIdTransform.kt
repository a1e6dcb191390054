/*
 * Maps a LoyaltyCoupon to its id as a CharSequence, giving a plain function from coupon to text.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import kotlin.jvm.functions.Function1

internal object CouponIdTransform : Function1<LoyaltyCoupon, CharSequence> {

    override fun invoke(it: LoyaltyCoupon): CharSequence = it.id
}
