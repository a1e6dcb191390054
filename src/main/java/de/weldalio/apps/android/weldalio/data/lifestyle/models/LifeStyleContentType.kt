/*
 * Kinds of lifestyle content block, each paired with its JSON string, which here is always the
 * same as the constant's name.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

enum class LifeStyleContentType(val json: String) {
    HTML("HTML"),
    VIDEO("VIDEO"),
    IMAGE("IMAGE"),
    GALLERY("GALLERY"),
    COMPETITION("COMPETITION"),
    BUTTON("BUTTON"),
    DIVIDER("DIVIDER"),
    UNKNOWN("UNKNOWN"),
}
