/*
 * Moshi response model for an added receipt, carrying point totals plus the receipt's id and date.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.remote

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class AddReceiptResponse(
    val p4mId: String,
    val totalPoints: Int,
    val totalPointsCollected: Int,
    val pointsForRevenue: Int,
    val receiptId: String,
    val receiptDate: Date
)
