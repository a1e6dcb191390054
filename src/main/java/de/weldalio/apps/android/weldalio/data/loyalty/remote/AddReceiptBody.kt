/*
 * Request payload holding the receipt number, read and written as JSON by Moshi.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddReceiptBody(val receiptNumber: String)
