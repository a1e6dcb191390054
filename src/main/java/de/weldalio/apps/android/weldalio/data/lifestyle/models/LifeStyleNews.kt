/*
 * News article with teaser, cover image, content blocks and categories, which analytics can trace
 * through its trackingIdentifier.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource
import de.weldalio.apps.android.weldalio.data.products.models.Image

@JsonClass(generateAdapter = true)
data class LifeStyleNews (
        val id: String,
        val teaser: String,
        val title: String,
        val content: List<LifeStyleContent> = emptyList(),
        val image: Image,
        val categories: List<String> = emptyList()
) : AnalyticsDataSource.Traceable {
        @Transient
        override val trackingIdentifier: String = "$id-${categories.joinToString(" | ")} | $title"
}
