/*
 * Enumerates the two coachmark categories, COMMON and EVENT.
 */
package de.weldalio.apps.android.weldalio.data.coachmarks.models

enum class CoachmarkType {
    COMMON,
    EVENT
}
