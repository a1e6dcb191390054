/*
 * Holds a session token, customer id and expiry date.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonClass
import java.util.Calendar
import java.util.Date

@JsonClass(generateAdapter = true)
data class Session(
    val token: String,
    val customerId: String,
    val validUntil: Date
) {
    /**
     * True when validUntil is before now minus thresholdSeconds; with 60, a session that ended 30
     * seconds ago is not yet expired.
     */
    fun isExpired(thresholdSeconds: Int): Boolean {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, -thresholdSeconds)
        return validUntil.before(calendar.time)
    }
}
