/*
 * A landing-page entry holding a drawable resource ID, its identifier and a maxWidth value.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import androidx.annotation.DrawableRes

data class LandingImageEntry(
    @DrawableRes
    val imageSource: Int,
    override val identifier: String,
    val maxWidth: Int
) : LandingPageEntry
