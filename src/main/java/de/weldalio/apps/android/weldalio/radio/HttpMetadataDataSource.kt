package de.weldalio.apps.android.weldalio.radio

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.radio.model.RadioMetadata

import og.a_2

import rf.s_2

class HttpMetadataDataSource(private val metadataService: MetadataService,
                             private val connectionMonitor: ConnectionMonitor) {
    /**
     * Metadata is requested only after the monitor reports an event with connected true.
     */
    fun getCurrentMetadata(channelName: String): s_2<RadioMetadata> {
        return connectionMonitor.subscribeForEvents()
                .x { it.connected }
                .z()
                .y(a_2.d())
                .n(a_2.d())
                .j {
                    metadataService.getCurrentMetadata(channelName)
                }
    }
}
