/*
 * Enumerates the two tracking backends, FIREBASE and CRASHLYTICS, as named constants.
 */
package de.weldalio.apps.android.weldalio.ui.tos

enum class TrackingType {
    FIREBASE,
    CRASHLYTICS
}
