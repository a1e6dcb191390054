/*
 * Content block that carries no fields of its own.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LifeStyleUnknown : LifeStyleContent
