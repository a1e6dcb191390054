/*
 * Sealed menu item subtype; implementers must share this package and module.
 */
package de.weldalio.apps.android.weldalio.data.config.models

sealed interface CardMenuItem : BaseMenuItem
