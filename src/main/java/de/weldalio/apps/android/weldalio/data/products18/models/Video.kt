/*
 * Wraps a video image and a preview image as one MediaSource: all identity and metadata
 * properties, key included, come from videoSource, while image URLs are built from previewSource.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

data class Video(
    val videoSource: Image,
    val previewSource: Image
) : MediaSource {
    /**
     * Read once at construction, unlike the properties below, which re-read videoSource on every
     * access.
     */
    override val key: String = videoSource.key
    override val defaultRatio: MediaSource.DimensionRatio
        get() = videoSource.defaultRatio

    override val defaultResolution: MediaSource.Resolution
        get() = videoSource.defaultResolution

    override val hasThumbnail: Boolean
        get() = videoSource.hasThumbnail

    override val position: Int
        get() = videoSource.position

    override val thumbnailUrl: String
        get() = videoSource.thumbnailUrl

    override val videoUrl: String
        get() = videoSource.videoUrl

    override val isOutfit: Boolean
        get() = videoSource.isOutfit


    override fun getImageUrl(resolution: MediaSource.Resolution, ratio: MediaSource.DimensionRatio): String
        = previewSource.getImageUrl(resolution, ratio)
}
