/*
 * Declares the app's Room database as an abstract RoomDatabase with one accessor per DAO, covering
 * countries, translations, loyalty data and stores. Room supplies the implementations behind these
 * abstract methods.
 */
package de.weldalio.apps.android.weldalio.data

import androidx.room.RoomDatabase
import de.weldalio.apps.android.weldalio.data.internationalization.country.local.CountryDAO
import de.weldalio.apps.android.weldalio.data.internationalization.translation.local.TranslationDAO
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyDAO
import de.weldalio.apps.android.weldalio.data.stores.StoreDAO

abstract class NYRoomDatabase : RoomDatabase() {
    abstract fun countryDao(): CountryDAO
    abstract fun translationDao(): TranslationDAO
    abstract fun loyaltyDao(): LoyaltyDAO
    abstract fun storeDao(): StoreDAO
}
