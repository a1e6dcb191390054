/*
 * Extracts the share data from a LoyaltyContext with a non-null assertion, so a context whose
 * shareData is null throws NullPointerException.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyShareData
import io.reactivex.rxjava3.functions.Function

internal object ShareDataMapper : Function<LoyaltyRepository.LoyaltyContext, LoyaltyShareData> {

    override fun apply(context: LoyaltyRepository.LoyaltyContext): LoyaltyShareData = context.shareData!!

}
