/*
 * Holds the data for the profile row: name, total and activated points, an optional image and sex,
 * and an edit callback.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.data.user.models.Sex

data class ProfileViewModel(override val itemId: String,
                            val name: String,
                            val points: Int,
                            val activatedPoints: Int,
                            val image: String?,
                            val sex: Sex?,
                            val editAction: () -> Unit) : LoyaltyStatusViewModel {

    /**
     * Equality also compares editAction, so two models with different lambda instances are
     * unequal.
     */
    override val itemViewType: LoyaltyStatusViewType
        get() = LoyaltyStatusViewType.PROFILE
}
