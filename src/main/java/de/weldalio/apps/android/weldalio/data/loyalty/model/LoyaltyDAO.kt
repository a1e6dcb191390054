package de.weldalio.apps.android.weldalio.data.loyalty.model

import rf.s_2

interface LoyaltyDAO {
    fun saveUserDetails(details: LoyaltyUserDetails)
    /**
     * Looks up by the userId argument; the result arrives wrapped in s_2.
     */
    fun loadUserDetailsByCustomerId(userId: String): s_2<LoyaltyUserDetails>
}
