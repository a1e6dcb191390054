package de.weldalio.apps.android.weldalio

import androidx.appcompat.app.AppCompatActivity

/**
 * Root of the app's activities. contentViewId is the id of the view that holds the screen's
 * fragments; tag names the activity.
 */
abstract class NYBaseActivity : AppCompatActivity() {
    abstract val contentViewId: Int
    abstract val tag: String
}
