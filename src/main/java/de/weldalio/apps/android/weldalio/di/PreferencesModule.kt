/*
 * Supplies preferences storage as a SharedPreferencesRepository built from the given context,
 * exposed only through the PreferencesRepository type.
 */
package de.weldalio.apps.android.weldalio.di

import android.content.Context
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.preferences.SharedPreferencesRepository

class PreferencesModule {
	fun providePreferencesRepository(context: Context): PreferencesRepository {
		return SharedPreferencesRepository(context)
	}
}
