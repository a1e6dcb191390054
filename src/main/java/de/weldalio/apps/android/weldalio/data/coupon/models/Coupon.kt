/*
 * Coupon model that Moshi reads through a generated adapter, with every field nullable, so missing
 * JSON keys become null; it also serves as a tracked item for analytics.
 */
package de.weldalio.apps.android.weldalio.data.coupon.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource
import de.weldalio.apps.android.weldalio.data.products.models.Image
import java.util.Date

@JsonClass(generateAdapter = true)
data class Coupon(
    val title: String?,
    val subTitle: String?,
    val text: String?,
    val legalText: String?,
    val validFrom: Date?,
    val validTo: Date?,
    val image: Image?
) : AnalyticsDataSource.Traceable {
    /**
     * Moshi leaves transient properties out of the adapter, so this is never read from JSON; it
     * copies title when the object is built and is null when title is.
     */
    @Transient
    override val trackingIdentifier: String? = title
}
