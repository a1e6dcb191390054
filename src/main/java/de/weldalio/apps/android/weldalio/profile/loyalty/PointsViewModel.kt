/*
 * Holds the data for the points row: its id, the transactions to list and a hasPoints flag.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyTransaction

data class PointsViewModel(override val itemId: String,
                           val transactions: List<LoyaltyTransaction>,
                           val hasPoints: Boolean) : LoyaltyStatusViewModel {

    /**
     * The getter returns POINTS on every call, so this class always maps to that row kind.
     */
    override val itemViewType: LoyaltyStatusViewType
        get() = LoyaltyStatusViewType.POINTS

}
