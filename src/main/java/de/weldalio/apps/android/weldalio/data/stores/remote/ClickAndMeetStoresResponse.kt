/*
 * Holds the click-and-meet store list returned by the server with its reported total count.
 */
package de.weldalio.apps.android.weldalio.data.stores.remote

import com.squareup.moshi.JsonClass

import de.weldalio.apps.android.weldalio.data.stores.models.ClickAndMeetStore

@JsonClass(generateAdapter = true)
data class ClickAndMeetStoresResponse(
    val totalCount: Int,
    val items: List<ClickAndMeetStore>
)
