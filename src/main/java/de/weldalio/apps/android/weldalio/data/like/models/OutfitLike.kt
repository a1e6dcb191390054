/*
 * Like for an outfit, with its type fixed to the OutfitExternal constant rather than read from
 * input.
 */
package de.weldalio.apps.android.weldalio.data.like.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OutfitLike(
    override val itemId: String
) : Like {
    companion object {
        internal const val TYPE = "OutfitExternal"
    }

    override val type = TYPE
}
