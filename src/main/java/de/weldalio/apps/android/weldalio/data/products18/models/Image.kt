/*
 * Describes one product media item whose type and angle arrive as free strings, and exposes them
 * as enums that fall back to null for names the enums lack. From the type it derives whether the
 * item is an outfit shot or a video, and it picks the default aspect ratio from that. Its image,
 * thumbnail and video URLs are all built from key. The natural ordering puts explicitly positioned
 * items by position and otherwise sorts by angle, type and key.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    override val key: String,
    val angle: String,
    val type: String,
    @Json(name = "has_thumbnail") override val hasThumbnail: Boolean,
    override val position: Int = 0,
) : MediaSource, Comparable<Image> {
    /**
     * valueOf throws for any name outside the enum, and the catch turns that into null; this runs
     * once per instance at construction.
     */
    val typeEnum: MediaSource.ImageType? =
        try {
            MediaSource.ImageType.valueOf(type)
        } catch (e: Exception) {
            null
        }
    val angleEnum: MediaSource.Angle? =
        try {
            MediaSource.Angle.valueOf(angle)
        } catch (e: Exception) {
            null
        }

    val isVideo: Boolean
        get() = typeEnum == MediaSource.ImageType.OUTFIT_VIDEO

    val isCutout = typeEnum == MediaSource.ImageType.CUTOUT
    /**
     * Must stay declared above defaultRatio, which reads it through isOutfit during
     * initialisation; moved below, it would still be false at that moment and every outfit would
     * get ONE_TO_ONE.
     */
    private val outfit =
        typeEnum == MediaSource.ImageType.OUTFIT_IMAGE || typeEnum == MediaSource.ImageType.OUTFIT_VIDEO

    override val defaultRatio: MediaSource.DimensionRatio =
        if (isOutfit) {
            MediaSource.DimensionRatio.TWO_TO_THREE
        } else {
            MediaSource.DimensionRatio.ONE_TO_ONE
        }
    override val defaultResolution = MediaSource.Resolution.HIGH

    override val isOutfit: Boolean get() = outfit

    /**
     * The query carries the enums' value fields, not their names.
     */
    override fun getImageUrl(
        resolution: MediaSource.Resolution,
        ratio: MediaSource.DimensionRatio,
    ) = "https://api.retailer.example/csp/images/image/public/$key" + "?res=${resolution.value}&frame=${ratio.value}"

    override val thumbnailUrl: String get() = "https://api.retailer.example/csp/images/image/public/thumbnail/$key"

    override val videoUrl: String get() = "https://api.retailer.example/csp/images/video/public/$key"

    override fun compareTo(other: Image): Int {
        // Both positions must be zero or negative for the angle, type and key rules to apply. If
        // either is positive, plain position order decides, so positions 0 and 3 give -1 and the
        // unpositioned image sorts first.
        if (position <= 0 && other.position <= 0) {
            if (angleEnum == MediaSource.Angle.KEY_VISUAL && other.angleEnum != MediaSource.Angle.KEY_VISUAL) return -1
            if (angleEnum != MediaSource.Angle.KEY_VISUAL && other.angleEnum == MediaSource.Angle.KEY_VISUAL) return 1
            // Two KEY_VISUAL images compare equal even when their keys differ.
            if (angleEnum == MediaSource.Angle.KEY_VISUAL && other.angleEnum == MediaSource.Angle.KEY_VISUAL) return 0
            // Unknown types and angles sort after all known ones
            val typeOrder = compareValues(
                typeEnum?.ordinal ?: Int.MAX_VALUE,
                other.typeEnum?.ordinal ?: Int.MAX_VALUE
            )
            if (typeOrder != 0) return typeOrder
            val angleOrder = compareValues(
                angleEnum?.ordinal ?: Int.MAX_VALUE,
                other.angleEnum?.ordinal ?: Int.MAX_VALUE
            )
            if (angleOrder != 0) return angleOrder
            // Key breaks the remaining ties, so images that differ in key never compare equal past
            // this point.
            return key.compareTo(other.key)
        } else {
            return position.compareTo(other.position)
        }
    }
}
