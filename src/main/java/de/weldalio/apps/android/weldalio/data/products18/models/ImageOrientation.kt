/*
 * Lists portrait and landscape image orientations plus an NA value.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

enum class ImageOrientation {
    PORTRAIT,
    LANDSCAPE,
    NA
}
