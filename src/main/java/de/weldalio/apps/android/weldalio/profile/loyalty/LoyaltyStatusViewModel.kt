/*
 * Common contract for loyalty rows; itemIdLong hashes itemId plus the type name, e.g. "a_POINTS".
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

interface LoyaltyStatusViewModel {

    val itemId: String

    val itemViewType: LoyaltyStatusViewType

    val itemIdLong: Long get() {
        return "${itemId}_${itemViewType.name}".hashCode().toLong()
    }

}
