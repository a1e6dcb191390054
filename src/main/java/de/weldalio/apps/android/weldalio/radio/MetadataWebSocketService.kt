package de.weldalio.apps.android.weldalio.radio

import de.weldalio.apps.android.weldalio.radio.model.RadioMetadata

import ge.a_2

import rf.m_2

interface MetadataWebSocketService {

    /**
     * Unlike the HTTP service, this takes no channel argument.
     */
    @a_2
    fun observeMetadata(): m_2<RadioMetadata>
}
