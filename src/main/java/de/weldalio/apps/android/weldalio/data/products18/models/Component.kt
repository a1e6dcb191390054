/*
 * Models a product component with a required id and main and lining flags, plus materials that
 * default to empty; for translation it supplies its id as key and "comp" as prefix.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository

@JsonClass(generateAdapter = true)
data class Component(
    val id: String,
    val main: Boolean,
    val lining: Boolean,
    val materials: List<Material> = emptyList()
) : TranslationRepository.Translatable {
    override val translationKey: String
        get() = id

    override val translationPrefix: String
        get() = "comp"
}
