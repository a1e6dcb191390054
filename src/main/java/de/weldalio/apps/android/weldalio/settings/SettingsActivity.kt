/*
 * Activity that places a SettingsFragment directly into the window's content root when first
 * created.
 */
package de.weldalio.apps.android.weldalio.settings

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the settings screen.
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    override val contentViewId: Int = android.R.id.content

    override val tag: String = "SettingsActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so replacing it would
        // discard its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(contentViewId, SettingsFragment())
                .commit()
        }
    }
}
