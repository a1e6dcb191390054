package de.weldalio.apps.android.weldalio.di

import android.content.Context
import appupdate.AppUpdateManagerFactory
import appupdate.AppUpdateManager

class PlayServiceModule {
	/**
	 * Returns the Play update manager for the given context.
	 */
	fun provideAppUpdateManager(context: Context): AppUpdateManager {
		return AppUpdateManagerFactory.create(context)
	}
}
