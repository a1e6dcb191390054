/*
 * Holds one divider entry of lifestyle content; title defaults to empty, url and html to null.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LifestyleDivider(
    val title: String = "",
    val url: String? = null,
    val html: String? = null

) : LifeStyleContent
