/*
 * Holds one product filter with optional nested child filters and derives the key and prefix used
 * to look up its translated text; type is a raw string matched against FilterType values.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository

@JsonClass(generateAdapter = true)
data class Filter(
    override var name: String,
    override var value: String,
    override var type: String,
    var filters: List<Filter> = listOf(),
    override var active: Boolean = false,
    var isHaka: Boolean = false
) : BaseFilter, TranslationRepository.Translatable {
    enum class FilterType(val rawValue: String) {
        Category("CATEGORY"),
        Brand("BRAND"),
        Color("COLOR"),
        Custom("CUSTOM")
    }

    /**
     * Only spaces become underscores before lowercasing, e.g. "Light Blue" gives "light_blue".
     */
    override val translationKey: String
        get() = name.replace(' ', '_').lowercase()

    /**
     * isHaka only changes the prefix for Category filters.
     */
    override val translationPrefix: String
        get() = if (isHaka && type == FilterType.Category.rawValue) {
            "filter_haka"
        } else {
            if (type == FilterType.Custom.rawValue) {
                "filter_custom"
            } else "filter"
        }

    val isCategory: Boolean
        get() = type == FilterType.Category.rawValue
}
