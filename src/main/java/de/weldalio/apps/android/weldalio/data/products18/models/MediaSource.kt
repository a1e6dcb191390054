/*
 * Defines the common shape of a media item: flags, URLs, a position and a builder for image URLs.
 * Resolution and DimensionRatio hold strings that differ from their enum names, unlike Angle and
 * ImageType.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

/**
 * Being sealed, it can only be implemented within this module and package.
 */
sealed interface MediaSource {
    val isOutfit: Boolean
    val key: String
    val defaultResolution: Resolution
    val defaultRatio: DimensionRatio
    val hasThumbnail: Boolean
    val thumbnailUrl: String
    val videoUrl: String
    val position: Int

    /**
     * Both arguments default to the implementation's own defaultResolution and defaultRatio, so
     * callers may pass neither, one or both.
     */
    fun getImageUrl(
        resolution: Resolution = defaultResolution,
        ratio: DimensionRatio = defaultRatio
    ): String

    enum class Angle(val value: String) {
        KEY_VISUAL("KEY_VISUAL"),
        FRONT("FRONT"),
        LEFT("LEFT"),
        RIGHT("RIGHT"),
        BACK("BACK"),
        INSIDE("INSIDE"),
        BOTTOM("BOTTOM"),
        TOP("TOP"),
        DETAIL("DETAIL")
    }

    enum class ImageType(val value: String) {
        OUTFIT_IMAGE("OUTFIT_IMAGE"),
        CUTOUT("CUTOUT"),
        OUTFIT_VIDEO("OUTFIT_VIDEO")
    }

    enum class Resolution(val value: String) {
        LOW("low"),
        MID("mid"),
        HIGH("high"),
        ORIGINAL("original")
    }

    enum class DimensionRatio(val value: String) {
        ONE_TO_ONE("1_1"),
        TWO_TO_THREE("2_3"),
        THREE_TO_FOUR("3_4"),
        FOUR_TO_FIVE("4_5"),
        NINE_TO_SIXTEEN("9_16")
    }
}
