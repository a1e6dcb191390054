/*
 * Retrofit endpoint that returns the current metadata for one channel, with the channel name put
 * into the path.
 */
package de.weldalio.apps.android.weldalio.radio

import de.weldalio.apps.android.weldalio.radio.model.RadioMetadata

import retrofit2.http.GET

import io.reactivex.rxjava3.core.Single

interface MetadataService {

    /**
     * The leading slash resolves the path from the host root, dropping any path part of the base
     * URL.
     */
    @GET("/api/stream/{channel}/current")
    fun getCurrentMetadata(@retrofit2.http.Path("channel") channel: String): Single<RadioMetadata>
}
