/*
 * Holds a material's flags and integer value, and lets the translation repository look up its
 * display text using the id as key under the fixed prefix "mat".
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository

@JsonClass(generateAdapter = true)
data class Material(
    val id: String,
    val metal: Boolean,
    val recycled: Boolean,
    val microplastic: Boolean,
    val value: Int,
) : TranslationRepository.Translatable {
    /**
     * Two materials with the same id share one translation entry.
     */
    override val translationKey: String
        get() = id
    override val translationPrefix: String
        get() = "mat"
}
