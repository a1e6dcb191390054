package de.weldalio.apps.android.weldalio.data.loyalty

import uf.j_2

internal object HasShareDataPredicate : j_2<LoyaltyRepository.LoyaltyContext> {
    /**
     * Lets through only contexts whose shareData is set; ShareDataMapper depends on this.
     */
    override fun test(context: LoyaltyRepository.LoyaltyContext): Boolean = context.shareData != null
}
