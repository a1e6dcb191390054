package de.weldalio.apps.android.weldalio.data.loyalty.model

import androidx.annotation.StringRes

/**
 * textParam values fill the format arguments of textResource in list order.
 */
data class LandingPageTextEntry(
    override val identifier: String,
    @StringRes
    val textResource: Int,
    /**
     * This is text that we can format into the string resource.
     */
    val textParam : List<String>
) : LandingPageEntry
