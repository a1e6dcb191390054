/*
 * Plain holder pairing a share identifier with its link, with no generated JSON adapter.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

data class LoyaltyShareData(
    val shareId: String,
    val shareUrl: String,
)
