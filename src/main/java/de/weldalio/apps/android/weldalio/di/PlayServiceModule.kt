/*
 * Supplies a Play Core AppUpdateManager for the given context, created through
 * AppUpdateManagerFactory.
 */
package de.weldalio.apps.android.weldalio.di

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateManager

class PlayServiceModule {
	fun provideAppUpdateManager(context: Context): AppUpdateManager {
		return AppUpdateManagerFactory.create(context)
	}
}
