/*
 * Declares a factory contract whose one method maps a translation key and a default value to a
 * string.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.translation

internal interface TranslationContract {
    interface Factory {
        fun loadTranslationByKey(key: String, defaultValue: String): String
    }
}
