/*
 * Opens a WebSocket metadata stream for a radio channel once the device is online, building the
 * socket URL from the configured server and creating the service through the shared Scarlet
 * provider.
 */
package de.weldalio.apps.android.weldalio.radio

import android.net.Uri

import com.squareup.moshi.Moshi

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.ScarletProvider
import de.weldalio.apps.android.weldalio.radio.model.RadioMetadata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class WebSocketMetadataDataSource(
    private val moshi: Moshi,
    private val connectionMonitor: ConnectionMonitor
) {

    private fun getMetadataWebSocketService(channelName: String): MetadataWebSocketService {
        val webSocketUrl = getWebSocketUrl(channelName)
        return ScarletProvider.getScarlet(webSocketUrl, moshi)
            .create(MetadataWebSocketService::class.java)
    }

    private fun getWebSocketUrl(channelName: String): String {
        // Replacing the first http turns https into wss and http into ws, so channel jazz yields
        // the server base followed by /api/stream/jazz/ws.
        return Uri.parse(System.getProperty("weldalio.server")?.replaceFirst("http", "ws") ?: "wss://metadata.example")
            .buildUpon()
            .appendPath("api")
            .appendPath("stream")
            .appendPath(channelName)
            .appendPath("ws")
            .build()
            .toString()
    }

    fun getMetadataObservable(channelName: String): Observable<RadioMetadata> {
        // Waits for the first connected event, then opens the socket; take(1) ignores later
        // connection events, and each subscription creates a new service.
        return connectionMonitor.subscribeForEvents()
            .filter { it.connected }
            .take(1L)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                getMetadataWebSocketService(channelName)
                    .observeMetadata()
            }
    }
}
