/*
 * Holds a button's title, optional link and two optional colour strings; any property left out of
 * the JSON takes these defaults.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LifeStyleButton(val title: String = "",
                           val url: String? = null,
                           val primaryColor: String? = null,
                           val secondaryColor: String? = null) : LifeStyleContent
