package de.weldalio.apps.android.weldalio

import android.app.Application

/**
 * Root of the application class. Keeps the app's name for screens that show it as their title.
 */
abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        applicationName = applicationInfo.loadLabel(packageManager).toString()
    }

    companion object {
        var applicationName: String = ""
            private set
    }
}
