/*
 * Loads the user record stored as JSON in the app's private "Parse" directory and turns it into a
 * User. currentUser requires classname "_User" and a countryCode inside the data object, then
 * reads objectId, sessionToken and countryCode from it. A missing file raises
 * FileNotFoundException, while bad JSON or missing fields raise IllegalStateException.
 */
package de.weldalio.apps.android.weldalio.data.user.local

import android.content.Context
import de.weldalio.apps.android.weldalio.NYApplication
import de.weldalio.apps.android.weldalio.data.user.models.User
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class ParseLegacyFileDataSource {

    companion object {

        private const val PARSE_DIRECTORY = "Parse"
        private const val PARSE_USER_FILE = "currentUser"

        private const val USER_CLASS_NAME = "_User"
        private const val PARSE_CLASS_NAME = "classname"
        private const val PARSE_DATA_PROPERTY = "data"
        private const val PARSE_OBJECT_ID_PROPERTY = "objectId"
        private const val USER_DATA_SESSION_TOKEN_PROPERTY = "sessionToken"
        private const val USER_DATA_COUNTRY_CODE_PROPERTY = "countryCode"
    }

    /**
     * Evaluated on every access; getDir creates the directory when it is absent.
     */
    private val parseDir: File
        get() = NYApplication.appContext.getDir(
            PARSE_DIRECTORY,
            Context.MODE_PRIVATE
        )

    @Throws(IOException::class)
    fun currentUser(): User {

        val parseFile = File(parseDir, PARSE_USER_FILE)
        if (!parseFile.exists()) {
            throw FileNotFoundException()
        }

        // Decodes the bytes as UTF-8, Kotlin's default charset.
        val data = String(parseFile.readBytes())
        try {
            val json = JSONObject(data)
            if (!USER_CLASS_NAME.equals(json.getString(PARSE_CLASS_NAME))) {
                throw IllegalStateException("file does not contain user class")
            }
            val loginData = json.getJSONObject(PARSE_DATA_PROPERTY)
            // Only countryCode is checked here; a missing objectId or sessionToken makes getString
            // throw JSONException, which is handled below.
            if (!loginData.has(USER_DATA_COUNTRY_CODE_PROPERTY)) {
                throw IllegalStateException("legacy installation does not contain id")
            }
            val countryCode = loginData.getString(USER_DATA_COUNTRY_CODE_PROPERTY)
            val localId = loginData.getString(PARSE_OBJECT_ID_PROPERTY)
            val sessionToken = loginData.getString(USER_DATA_SESSION_TOKEN_PROPERTY)
            return User(localId, sessionToken, countryCode = countryCode)
        } catch (e: JSONException) {
            throw IllegalStateException("cannot parse file", e)
        }
    }
}
