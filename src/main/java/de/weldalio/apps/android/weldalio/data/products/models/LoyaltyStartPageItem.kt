/*
 * Carries only an id, which is "default" when none is passed.
 */
package de.weldalio.apps.android.weldalio.data.products.models

data class LoyaltyStartPageItem(val id: String = "default")
