/*
 * Holds the data for the salutation row: a name and a hasPoints flag, with its view type fixed to
 * SALUTATION.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

data class SalutationViewModel(override val itemId: String, val name: String,
                               val hasPoints: Boolean) : LoyaltyStatusViewModel {

    override val itemViewType: LoyaltyStatusViewType
        get() = LoyaltyStatusViewType.SALUTATION

}
