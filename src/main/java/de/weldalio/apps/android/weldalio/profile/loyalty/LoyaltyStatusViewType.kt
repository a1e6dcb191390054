/*
 * Gives each loyalty row kind a fixed integer code and looks a kind up by its code.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

enum class LoyaltyStatusViewType(val rawValue: Int) {

    PROFILE(1),
    POINTS(2),
    COUPON(3),
    REWARD(4),
    SECTION_HEADER(5),
    SCAN_RECEIPT(7),
    SHARE_REFERRAL(8),
    SALUTATION(9);

    companion object {
        fun fromRawValue(rawValue: Int): LoyaltyStatusViewType {
            // Throws NoSuchElementException when no entry has the code, for example 6.
            return values().first { it.rawValue == rawValue }
        }
    }
}
