/*
 * Describes one color filter option that Moshi can parse, and supplies the key and prefix used to
 * look up its translated label.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import java.util.Locale

@JsonClass(generateAdapter = true)
data class ColorFilter(override var name: String,
                       override var value: Color,
                       override var type: String,
                       override var active: Boolean = false,
                       var isHaka: Boolean = false) : BaseFilter, TranslationRepository.Translatable {

    override val translationKey: String get() {
        // 'Dark Blue' becomes 'dark_blue', and the root locale keeps the lowercasing the same
        // whatever the device language.
        return name.replace(' ', '_').lowercase(Locale.ROOT)
    }

    override val translationPrefix: String get() {
        // Only a Haka filter whose type equals the Category raw value gets the Haka prefix; every
        // other case uses "filter".
        return if (isHaka && type == Filter.FilterType.Category.rawValue) {
            "filter_haka"
        } else "filter"
    }

    @JsonClass(generateAdapter = true)
    data class Color(val id: String, val red: Int, val green: Int, val blue: Int) {
        val color: Int
            get() = android.graphics.Color.rgb(red, green, blue)

        /**
         * The weights add up to 1, so black gives 0.0 and white 1.0.
         */
        val luminance: Double
            get() = (0.299 * red + 0.587 * green + 0.114 * blue) / 255
    }

}
