/*
 * A landing-page entry with an image URL and string-resource IDs for title and detail text.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import androidx.annotation.StringRes

data class LandingDetailedEntry(
    override val identifier: String,
    val imageUrl: String,
    @StringRes
    val title: Int,
    @StringRes
    val detailText: Int
) : LandingPageEntry
