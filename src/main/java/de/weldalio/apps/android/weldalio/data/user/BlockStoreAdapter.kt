/*
 * Wraps the Play services Block Store client to read and write one byte array, with open methods
 * that subclasses can replace.
 */
package de.weldalio.apps.android.weldalio.data.user

import android.content.Context

import com.google.android.gms.auth.blockstore.Blockstore
import com.google.android.gms.auth.blockstore.StoreBytesData

import timber.log.Timber

import kotlinx.coroutines.tasks.await

open class BlockStoreAdapter(context: Context) {
    private val blockStoreClient = Blockstore.getClient(context)

    open suspend fun read(): ByteArray = blockStoreClient.retrieveBytes().await()

    open fun store(value: ByteArray) {
        val storeRequest = StoreBytesData.Builder().setBytes(value).build()
        // Storing is not awaited: the call returns at once and only success is logged.
        blockStoreClient.storeBytes(storeRequest).addOnSuccessListener { Timber.d("Stored: $it") }
    }
}
