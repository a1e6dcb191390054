/*
 * Reads and replaces the country list stored in the Room database through its country DAO.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.country.local

import de.weldalio.apps.android.weldalio.data.NYRoomDatabase
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country

class CountryLocalDataSource(private var database: NYRoomDatabase) {

    fun loadCountries() = database.countryDao().loadCountries()

    /**
     * Deletes the stored rows before inserting, so the table ends up holding only the given list
     * rather than a merge with older entries.
     */
    fun saveCountries(countries: List<Country>) {
        database.countryDao().apply {
            deleteCountries()
            saveCountries(countries)
        }
    }
}
