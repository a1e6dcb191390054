/*
 * Mutable key and value text pair; because every parameter has a default, it also gets a
 * no-argument constructor.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.models

data class Translation(
    var key: String = "",
    var value: String = ""
)
