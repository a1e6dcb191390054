/*
 * Holds one process-wide Room database and hands out its loyalty DAO; init must run before
 * loyaltyDao is read, since the database property is lateinit.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.local

import de.weldalio.apps.android.weldalio.data.NYRoomDatabase
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyDAO

object LoyaltyRoomDataSource {

    lateinit var database: NYRoomDatabase

    val loyaltyDao: LoyaltyDAO
        get() = database.loyaltyDao()

    fun init(database: NYRoomDatabase) {
        this.database = database
    }
}
