/*
 * Scarlet websocket interface whose stream emits every incoming message decoded as radio metadata.
 */
package de.weldalio.apps.android.weldalio.radio

import de.weldalio.apps.android.weldalio.radio.model.RadioMetadata

import com.tinder.scarlet.ws.Receive

import io.reactivex.rxjava3.core.Observable

interface MetadataWebSocketService {

    @Receive
    fun observeMetadata(): Observable<RadioMetadata>
}
