package de.weldalio.apps.android.weldalio.data.loyalty.model

import io.reactivex.rxjava3.core.Single

interface LoyaltyDAO {
    fun saveUserDetails(details: LoyaltyUserDetails)
    /**
     * Looks up by the userId argument; the result arrives wrapped in Single.
     */
    fun loadUserDetailsByCustomerId(userId: String): Single<LoyaltyUserDetails>
}
