/*
 * HTML content block: title defaults to an empty string, html is required, and blockAttributes may
 * be null.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LifeStyleHTML(
    val title: String = "",
    val html: String,
    val blockAttributes: LifeStyleHTMLAttributes?
) : LifeStyleContent
