/*
 * Sealed marker interface with no members; its implementations must share its module and package.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

sealed interface LifeStyleContent
