package de.weldalio.apps.android.weldalio.radio

import de.weldalio.apps.android.weldalio.radio.model.RadioMetadata

import il.f_2

import rf.s_2

interface MetadataService {

    /**
     * The channel fills the path, e.g. "nyir-ger" gives /api/stream/nyir-ger/current.
     */
    @f_2("/api/stream/{channel}/current")
    fun getCurrentMetadata(@il.s_2("channel") channel: String): s_2<RadioMetadata>
}
