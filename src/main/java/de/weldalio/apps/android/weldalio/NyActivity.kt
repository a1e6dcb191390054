/*
 * Base activity that locks subclasses to portrait and returns the view found by contentViewId as
 * their content view.
 */
package de.weldalio.apps.android.weldalio

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

abstract class NyActivity : UpdateActivity() {
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set after the parent setup has run.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun getContentView(): View = findViewById(contentViewId)
}
