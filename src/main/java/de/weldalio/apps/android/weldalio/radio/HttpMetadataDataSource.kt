/*
 * Fetches current radio metadata over HTTP only once the connection monitor reports a connected
 * state, making one request for the given channel after the first connected event.
 */
package de.weldalio.apps.android.weldalio.radio

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.radio.model.RadioMetadata

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.core.Single

class HttpMetadataDataSource(private val metadataService: MetadataService,
                             private val connectionMonitor: ConnectionMonitor) {
    fun getCurrentMetadata(channelName: String): Single<RadioMetadata> {
        // If the event stream completes without a connected event, firstOrError fails with
        // NoSuchElementException; if it never emits one, the Single never finishes.
        return connectionMonitor.subscribeForEvents()
                .filter { it.connected }
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap {
                    metadataService.getCurrentMetadata(channelName)
                }
    }
}
