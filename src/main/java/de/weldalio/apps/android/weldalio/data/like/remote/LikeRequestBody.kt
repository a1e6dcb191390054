/*
 * Payload sent to the like and dislike endpoints, carrying the item's id and type string.
 */
package de.weldalio.apps.android.weldalio.data.like.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LikeRequestBody(
    val itemId: String,
    val type: String
)
