/*
 * Holds a list of result strings as a read-only property.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.translation.remote

class TranslationServiceResult(val results: List<String>) {
}
