/*
 * Declares the lookup contract that TranslationRepository implements: a synchronous
 * string-resource lookup, plus asynchronous lookups by translatable, key or list of keys, with
 * singular as the default numerus.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.translation

import androidx.annotation.StringRes
import io.reactivex.rxjava3.core.Single

interface Translator {

    fun getString(@StringRes stringResId: Int): String

    fun getTranslatedString(
            translatable: TranslationRepository.Translatable, numerus: Numerus = Numerus.SINGULAR): Single<String>

    fun getTranslatedStringForKey(key: String): Single<String>

    fun getTranslatedStringsForKeys(keys: List<String>): Single<Map<String, String>>

    enum class Numerus(val key: String) {
        SINGULAR("singular"), PLURAL("plural")
    }

}
