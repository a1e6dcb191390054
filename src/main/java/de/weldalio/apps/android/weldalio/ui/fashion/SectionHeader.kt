/*
 * Holds a section header's title as an Int value.
 */
package de.weldalio.apps.android.weldalio.ui.fashion

data class SectionHeader(val title: Int)
