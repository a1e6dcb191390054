package de.weldalio.apps.android.weldalio.news.lifestyle

import de.weldalio.apps.android.weldalio.data.lifestyle.models.Competition

/**
 * Holds a competition together with the three URLs shown with it.
 */
data class CompetitionAggregate(
    val competition: Competition,
    val privacyUrl: String,
    val newsletterUrl: String,
    val termsUrl: String
)
