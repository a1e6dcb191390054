/*
 * Describes one interstitial built from JSON by a Moshi-generated adapter. The fields id, image,
 * text and headline have no default and must be present, while any other absent field takes its
 * default, for example PopUp style, accent colour #000000 and session count 1.
 */
package de.weldalio.apps.android.weldalio.data.config.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource
import de.weldalio.apps.android.weldalio.data.products.models.Image
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction

@JsonClass(generateAdapter = true)
data class Interstitial(
    val associatedWith: String = "ON_START_APP",

    val id: String,
    val image: Image,
    val text: String,
    val headline: String,

    val accentColor: String = "#000000",
    val clickAction: StartPageItemClickAction? = null,
    val secondAction: StartPageItemClickAction? = null,
    val thirdAction: StartPageItemClickAction? = null,
    val imageFromAsset: Boolean = false,
    val style: InterstitialStyle = InterstitialStyle.PopUp,

    val displayTimeSeconds: Int = 0,
    val sessionCount: Int = 1,

    val isRegistered: Boolean? = null,

    val hasLoyalty: Boolean? = null,

    val hasNewsletter: Boolean? = null
) : AnalyticsDataSource.Traceable {
    /**
     * It is set from id at construction, so it always equals id and is kept out of the JSON.
     */
    @Transient // <-- ignore implicitly defined properties
    override val trackingIdentifier: String = id
}
