/*
 * Card menu item carrying a user's loyalty details and, optionally, their last transaction, which
 * defaults to null.
 */
package de.weldalio.apps.android.weldalio.data.config.models

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyTransaction
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails

data class LoyaltyCardMenuItem(
    val userDetails: LoyaltyUserDetails,
    val lastTransaction: LoyaltyTransaction? = null,
) : CardMenuItem
