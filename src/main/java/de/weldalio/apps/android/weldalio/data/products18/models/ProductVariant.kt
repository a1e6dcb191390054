/*
 * Models one color variant of a product, parsed from JSON by a Moshi-generated adapter, and
 * derives display values from its raw fields. The like identifier and the tracking identifier both
 * join productId and id with an underscore. Media are built by splitting images into still images
 * and videos, each sorted by its own ordering. Each video is paired with the first still image as
 * its preview. The tag picks a single label by a fixed priority.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource
import de.weldalio.apps.android.weldalio.data.like.models.Likeable
import java.util.Date

@JsonClass(generateAdapter = true)
data class ProductVariant(
        val id: String,
        @Json(name = "product_id") val productId: String,
        val currency: String,
        @Json(name = "current_price") var currentPrice: Double,
        @Json(name = "original_price") val originalPrice: Double?,
        @Json(name = "red_price_change") val redPriceChange: Boolean,
        @Json(name = "new_in") val newIn: Boolean,
        @Json(name = "coming_soon") val comingSoon: Boolean,
        @Json(name = "highlight") val highlight: Boolean,
        @Json(name = "color_group") val colorGroup: String?,
        @Json(name = "color_name") val colorName: String?,
        @Json(name = "basic_color") val basicColor: String?,
        @Json(name = "pantone_color") val pantoneColor: String?,
        val blue: Int = 0,
        val green: Int = 0,
        val red: Int = 0,
        @Json(name = "publish_date") val publishDate: Date,
        val sizes: List<Size> = listOf(),
        val images: List<Image> = listOf(),
        @Json(name = "sale") val hasDiscount: Boolean,
        val isLiked: Boolean = false,
        @Json(name = "fabrication_country") val fabricationCountry: String,
        @Json(name = "enhancement_country") val enhancementCountry: String,
        @Json(name = "assembling_country") val assemblingCountry: String,

        @Json(name = "dangerous_substance") val dangerousSubstance: Boolean,
        @Json(name = "contains_high_microplastic") val containsHighMicroplastic: Boolean,
        @Json(name = "contains_recycled_material") val containsRecycledMaterial: Boolean,
        @Json(name = "recyclability_penalty") val hasRecyclabilityPenalty: Boolean = false,
        @Json(name = "has_battery") val hasBattery: Boolean = false,
        val components: List<Component>? = listOf(),

        @Json(name = "shooting_model_size") val shootingModelSize: String?,
        @Json(name = "shooting_product_size") val shootingProductSize: String?
) : AnalyticsDataSource.Traceable, Likeable {

    companion object {
        const val LIKEABLE_TYPE = "ProductExternal"

        private const val ID_DIVIDER = "_"
    }

    // Marked transient so the JSON adapter skips it, and evaluated once at construction, so
    // productId "p1" and id "v2" give "p1_v2".
    @Transient
    override val trackingIdentifier: String = "${productId}$ID_DIVIDER${id}"

    // False as soon as any one of the three country strings is empty or holds only whitespace.
    @Transient
    val isCountryDataComplete: Boolean = assemblingCountry.isNotBlank() &&
            enhancementCountry.isNotBlank() &&
            fabricationCountry.isNotBlank()

    // Packs the channels as 0xRRGGBB with no alpha byte, e.g. red 255, green 128, blue 0 gives
    // 16711680 + 32768 + 0 = 16744448.
    val color: Int
        get() = (red shl 16) + (green shl 8) + blue

    val defaultCutoutImage: Image?
        get() = cutoutImages.firstOrNull()

    override val itemId: String
        get() = "$productId${ID_DIVIDER}$id"

    override val type: String
        get() = LIKEABLE_TYPE

    // The first matching flag wins, so a variant that is both coming soon and on sale gets
    // "tag_coming_soon".
    val tag: String?
        get() = when {
            comingSoon -> "tag_coming_soon"
            hasDiscount -> "tag_sale"
            newIn -> "tag_new_in"
            highlight -> "tag_highlight"
            else -> null
        }

    // Sorted by position only when at least one media item has a position set
    val sortedMedia: List<MediaSource>
        get() = (sortedImages + sortedVideos)
                .let {
                    // sortedBy is stable, so items with equal positions keep the
                    // images-then-videos order of the combined list.
                    if (it.any { media -> media.position > 0 }) it.sortedBy(MediaSource::position)
                    else it
                }

    private val cutoutImages: List<Image>
        get() = sortedImages.filter { it.isCutout }

    // sorted() uses Image's natural ordering, and this getter re-filters and re-sorts on every
    // access.
    private val sortedImages: List<Image>
        get() = images.asSequence()
                .filter { !it.isVideo }
                .sorted()
                .toList()

    // When there is no still image, the preview is null and mapNotNull drops every video.
    private val sortedVideos: List<Video>
        get() = images.asSequence()
                .filter { it.isVideo }
                .sorted()
                .mapNotNull { image ->
                    videoPreviewImage()?.let { Video(image, it) }
                }
                .toList()

    // Rebuilds sortedImages on each call, which happens once per video.
    private fun videoPreviewImage(): Image? = sortedImages.firstOrNull()

}
