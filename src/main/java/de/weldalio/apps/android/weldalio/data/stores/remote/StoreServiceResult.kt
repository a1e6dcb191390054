/*
 * Response of the stores request, decoded by a Moshi-generated adapter; either list may be null.
 */
package de.weldalio.apps.android.weldalio.data.stores.remote

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.stores.models.Deletion
import de.weldalio.apps.android.weldalio.data.stores.models.Store

@JsonClass(generateAdapter = true)
data class StoreServiceResult(

    val items: List<Store>?,
    val deletions: List<Deletion>?
)
