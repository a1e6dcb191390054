/*
 * Gives app-wide access to bundled asset files and drawable resource ids through the application
 * context. A failure to open an asset is logged and becomes a null result instead of an exception.
 */
package de.weldalio.apps.android.weldalio.data.assets

import de.weldalio.apps.android.weldalio.NYApplication
import de.weldalio.apps.android.weldalio.util.CrashReporter

import java.io.IOException
import java.io.InputStream

object AssetsLoader {

    fun getAssetsFileAsInputStream(name: String): InputStream? {
        return try {
            val inputStream: InputStream? = NYApplication.appContext.assets?.open(name)
            inputStream
        } catch (e: IOException) {
            CrashReporter.logException(e)
            null
        }
    }

    /**
     * Android's getIdentifier returns 0 when no drawable has that name, so callers can get 0 as
     * well as null.
     */
    fun getIdForDrawableResourceString(resourceString: String): Int? {
        return NYApplication.appContext.resources?.getIdentifier(resourceString, "drawable", NYApplication.appContext.packageName)
    }
}
