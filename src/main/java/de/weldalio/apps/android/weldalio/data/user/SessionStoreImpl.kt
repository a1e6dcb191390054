/*
 * Persists a Session through BlockStoreAdapter as a UTF-8 token of four pipe-separated fields and
 * rebuilds it on read. Reading returns null for tokens with another version, a wrong field count,
 * or a validUntil that is not after the current time.
 */
package de.weldalio.apps.android.weldalio.data.user

import android.content.Context

import de.weldalio.apps.android.weldalio.data.user.models.Session

import timber.log.Timber

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SessionStoreImpl(val blockStoreAdapter: BlockStoreAdapter) : SessionStore {
    private val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.ROOT)

    constructor(context: Context) : this(BlockStoreAdapter(context))

    companion object {
        private const val SEPARATOR = "|"
        private const val VERSION = 1
    }

    override suspend fun retrieve(): Session? {
        return blockStoreAdapter.read().toSession()
    }

    override fun store(session: Session) {
        blockStoreAdapter.store(session.toToken())
    }

    override suspend fun clear() {
        // Clearing writes empty bytes; on read they split into [""], whose version fails
        // toIntOrNull, so retrieve returns null.
        blockStoreAdapter.store("".toByteArray())
    }

    private fun ByteArray.toSession(): Session? {
        val segments = String(this, Charsets.UTF_8).split(SEPARATOR)
        if (segments.isEmpty()) return null

        val rawModelVersion = segments.first()
        val modelVersion = rawModelVersion.toIntOrNull()

        // A customerId or token containing | adds segments, so such a session fails this count
        // check on read.
        if (modelVersion != VERSION || segments.size != 4) {
            Timber.d("cannot parse token: version $rawModelVersion, #segments ${segments.size}")
            return null
        }
        val customerId = segments[1]
        val token = segments[2]
        val rawDate = segments[3]
        // SimpleDateFormat.parse throws ParseException on text it cannot read, so a malformed date
        // propagates out of retrieve instead of giving null.
        val date = formatter.parse(rawDate)
        if (date?.after(Date()) != true) {
            Timber.d("cannot parse token: version $rawModelVersion, #segments ${segments.size}")
            return null
        }
        return Session(token, customerId, date)
    }

    // Token layout: version|customerId|token|validUntil
    private fun Session.toToken(): ByteArray {
        return listOf(VERSION.toString(), customerId, token, formatter.format(validUntil))
            .joinToString(SEPARATOR)
            .toByteArray(Charsets.UTF_8)
    }
}
