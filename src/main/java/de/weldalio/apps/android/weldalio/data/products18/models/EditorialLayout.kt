/*
 * Two editorial layout constants, each holding its own name as value.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

enum class EditorialLayout(val value: String) {
    SINGLE_PORTRAIT("SINGLE_PORTRAIT"),
    PORTRAIT_ONLY("PORTRAIT_ONLY")
}
