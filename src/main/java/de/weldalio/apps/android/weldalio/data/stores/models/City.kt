package de.weldalio.apps.android.weldalio.data.stores.models

/**
 * Holds an optional city name and has no Moshi code-generation annotation.
 */
data class City(
    var name: String? = null
)
