package de.weldalio.apps.android.weldalio

import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import de.weldalio.apps.android.weldalio.data.preferences.SharedPreferencesRepository
import de.weldalio.apps.android.weldalio.push.PushChannelConfig
import de.weldalio.apps.android.weldalio.util.CrashReporter
import javax.inject.Inject

/**
 * The application. Hilt_NYApplication builds the component and injects the fields before
 * onCreate runs; WorkManager takes its configuration (with Hilt's worker factory) from here.
 */
@HiltAndroidApp
class NYApplication : Hilt_NYApplication(), Configuration.Provider {

    @Inject
    lateinit var shortcutHandler: ShortcutHandler

    @Inject
    override lateinit var workManagerConfiguration: Configuration

    override fun onCreate() {
        super.onCreate()
        CrashReporter.initializeWithPreferences(SharedPreferencesRepository(this))
        PushChannelConfig(this)
        shortcutHandler.createShortcuts(this)
    }
}
