/*
 * Holds a product parsed from JSON with snake_case field names. It supplies a key and prefix for
 * translating its web category, plus a per-locale override taken from its descriptions.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.products.models.CustomerGroup

@JsonClass(generateAdapter = true)
data class Product(
    val id: String,
    @Json(name = "global_item_id") val globalItemId: String,
    val brand: String,
    val country: String,
    @Json(name = "maintenance_group") val maintenanceGroup: String,
    @Json(name = "web_category") val webCategory: String,
    @Json(name = "customer_group") val customerGroup: CustomerGroup,
    val variants: List<ProductVariant> = emptyList(),
    val descriptions: List<ProductDescription> = emptyList()
) : TranslationRepository.Translatable, ProductItem  {
    /**
     * MALE customer groups use the webcat_haka prefix, and all other groups use webcat.
     */
    override val translationPrefix: String get() = if (customerGroup == CustomerGroup.MALE) {
        "webcat_haka"
    } else {
        "webcat"
    }

    /**
     * Keyed by globalItemId rather than id.
     */
    override val identifier: String
        get() = "product-$globalItemId"

    override fun dependsOnNumerus(): Boolean = true
    /**
     * For example, the web category "Long Dresses" becomes the key "long_dresses".
     */
    override val translationKey: String get() = webCategory.replace(' ', '_').lowercase()

    /**
     * Matches language to locale ignoring case, so "de" matches "DE". Returns the first match's
     * text, or null when no description matches.
     */
    override fun getTranslationOverride(locale: String): String? {
        return descriptions.firstOrNull {
            it.language.uppercase() == locale?.uppercase()
        }?.text
    }
}
