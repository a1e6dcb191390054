/*
 * Declares local storage for translations: loading them as a stream, saving a list, and clearing
 * all of them.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.translation.local

import de.weldalio.apps.android.weldalio.data.internationalization.models.Translation
import io.reactivex.rxjava3.core.Observable

interface TranslationDAO {

    fun loadTranslations(): Observable<List<Translation>>

    fun saveTranslations(translations: List<Translation>)

    fun clear()
}
