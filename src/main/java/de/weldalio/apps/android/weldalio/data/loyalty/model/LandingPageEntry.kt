/*
 * Sealed base of landing-page entries, each exposing a string identifier.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

sealed interface LandingPageEntry {
    val identifier: String
}
