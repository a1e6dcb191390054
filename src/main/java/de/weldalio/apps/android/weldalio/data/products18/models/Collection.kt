/*
 * Moshi model of a published collection of outfits. Its snake_case JSON keys are mapped through
 * @Json, and a missing state, outfits or editorial layout falls back to the declared defaults. It
 * implements Traceable, exposing its name as the tracking identifier.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource.Traceable
import java.util.Date

@JsonClass(generateAdapter = true)
data class Collection(
    val id: String,
    val name: String,
    @Json(name = "display_name") val displayName: String,
    val state: PublishState = PublishState.UNKNOWN,
    @Json(name = "publish_from") val publishFrom: Date,
    @Json(name = "publish_till") val publishTill: Date,
    val outfits: List<Outfit> = emptyList(),
    val type: String? = null,
    @Json(name = "mobile_banner_key") val bannerKey: String? = null,
    @Json(name = "editorial_layout") val editorialLayout: EditorialLayout = EditorialLayout.SINGLE_PORTRAIT,
) : Traceable {

    @Transient
    var videoPreviewUrl: String? = null
        private set

    @Transient
    var videoUrl: String? = null
        private set

    /**
     * This value is initialized from name when the object is built, so copy() with a different
     * name yields a matching identifier.
     */
    @Transient
    override val trackingIdentifier: String = name
}
