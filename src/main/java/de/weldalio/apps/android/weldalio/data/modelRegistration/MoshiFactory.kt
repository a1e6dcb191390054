/*
 * Returns the application-wide Moshi instance held by NYApplication instead of building a new one.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.NYApplication

object MoshiFactory : () -> Moshi {
    override fun invoke(): Moshi {
        return NYApplication.moshiInstance
    }
}
