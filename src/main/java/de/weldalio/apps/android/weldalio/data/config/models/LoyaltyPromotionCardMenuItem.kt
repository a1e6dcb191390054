/*
 * Implements CardMenuItem without properties, so instances compare equal only by identity.
 */
package de.weldalio.apps.android.weldalio.data.config.models

class LoyaltyPromotionCardMenuItem : CardMenuItem
