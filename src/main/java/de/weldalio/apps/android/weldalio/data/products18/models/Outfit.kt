/*
 * Holds an outfit as read from JSON, exposes it as a likeable item with products, and builds its
 * image URL. The Json annotations map the snake_case keys to the properties. A missing
 * image_orientation falls back to NA, and a missing or null products list reads as empty through
 * products.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import de.weldalio.apps.android.weldalio.data.like.models.Likeable

@JsonClass(generateAdapter = true)
data class Outfit(
    val id: String,
    val name: String,
    val state: PublishState,
    val position: Int,
    @Json(name = "image_key") val imageKey: String,
    @Json(name = "image_orientation") val imageOrientation: ImageOrientation = ImageOrientation.NA,
    @Json(name = "products") val _products: List<ProductPointer>?
) : Likeable, ProductItem {

    /**
     * Never null: an absent list yields an empty list, so callers need no null check.
     */
    val products
        get() = _products ?: listOf()

    /**
     * Prefixes the id with outfit-, so for example id 42 gives outfit-42.
     */
    override val identifier: String
        get() = "outfit-$id"

    override val itemId: String
        get() = id

    override val type: String
        get() = LIKEABLE_TYPE

    @SuppressWarnings("MagicNumber", "UnsafeCallOnNullableType")
    fun getImageUrl(
        resolution: Resolution = Resolution.ORIGINAL,
        frameType: FrameType = FrameType.FRAME_TYPE_1_1
    ): String {
        // A landscape image requested in a square or portrait frame falls back to 1_1. For
        // example, LANDSCAPE with FRAME_TYPE_3_4 uses 1_1, while LANDSCAPE with FRAME_TYPE_16_9,
        // or any frame with a non-landscape orientation, is kept as given.
        val frame = if (
            (imageOrientation == ImageOrientation.LANDSCAPE) &&
            (!frameType.isLandscape)
        ) {
            FrameType.FRAME_TYPE_1_1
        } else {
            frameType
        }

        return "https://api.fashion-store.example/csp/images/image/public/$imageKey?res=${resolution.value}&frame=${frame.value}"
    }

    enum class FrameType(val value: String) {
        FRAME_TYPE_1_1("1_1"),
        FRAME_TYPE_3_2("3_2"),
        FRAME_TYPE_4_3("4_3"),
        FRAME_TYPE_16_9("16_9"),
        FRAME_TYPE_2_3("2_3"),
        FRAME_TYPE_3_4("3_4"),
        FRAME_TYPE_9_16("9_16");

        /**
         * Only 16_9, 3_2 and 4_3 count as landscape; 1_1 and the portrait ratios do not.
         */
        val isLandscape: Boolean
            get() = listOf(FRAME_TYPE_16_9, FRAME_TYPE_3_2, FRAME_TYPE_4_3).contains(this)
    }

    @Suppress("MagicNumber", "ConstructorParameterNaming")
    enum class Resolution(val value: String) {
        LOW("low"),
        MID("mid"),
        HIGH("high"),
        HIGHER("higher"),
        ORIGINAL("original")
    }

    companion object {
        const val LIKEABLE_TYPE = "OutfitExternal"
    }
}
