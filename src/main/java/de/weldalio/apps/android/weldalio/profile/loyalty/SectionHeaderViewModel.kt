/*
 * Holds the data for a section header row with an Int title, with its type fixed to
 * SECTION_HEADER.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

data class SectionHeaderViewModel(override val itemId: String, val title: Int) : LoyaltyStatusViewModel {

    override val itemViewType: LoyaltyStatusViewType
        get() = LoyaltyStatusViewType.SECTION_HEADER
}
