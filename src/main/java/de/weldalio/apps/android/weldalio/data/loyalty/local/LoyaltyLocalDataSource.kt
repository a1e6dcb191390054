/*
 * Implements LoyaltyDAO by forwarding both calls unchanged to the DAO of the given Room database.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.local

import de.weldalio.apps.android.weldalio.data.NYRoomDatabase
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyDAO
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import io.reactivex.rxjava3.core.Single

class LoyaltyLocalDataSource(private var database: NYRoomDatabase) : LoyaltyDAO {

    /**
     * Fetched once at construction, so a later reassignment of database does not change which DAO
     * is used.
     */
    private val delegate: LoyaltyDAO = database.loyaltyDao()

    override fun loadUserDetailsByCustomerId(userId: String): Single<LoyaltyUserDetails> {
        return delegate.loadUserDetailsByCustomerId(userId)
    }

    override fun saveUserDetails(details: LoyaltyUserDetails) {
        delegate.saveUserDetails(details)
    }

}
