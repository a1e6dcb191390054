/*
 * Groups a bottom sheet's collapsed height and half-expanded ratio into one immutable value.
 */
package de.weldalio.apps.android.weldalio.storeLocator.models

data class BottomSheetStateHeights(
    val collapsedHeight: Int,
    val halfExpandedRatio: Float
)
