package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyShareData
import uf.h_2

internal object ShareDataMapper : h_2<LoyaltyRepository.LoyaltyContext, LoyaltyShareData> {

    /**
     * The !! throws NullPointerException if shareData is null, so this must run after
     * HasShareDataPredicate.
     */
    override fun apply(context: LoyaltyRepository.LoyaltyContext): LoyaltyShareData = context.shareData!!

}
