/*
 * Moshi model of one loyalty points transaction. The raw type and subtype strings are kept as
 * received and mapped to enums on every read, so an unrecognised code becomes UNKNOWN instead of
 * failing parsing.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LoyaltyTransaction(

    val code: String,

    val date: Date,

    val typeCode: String,

    val subTypeCode: String,

    val description: String,

    val points: Int,

    val storeId: String,

    val storeName: String

) {

    val transactionType: TransactionType
        get() {
            return try {
                // enumValueOf needs the exact, case-sensitive constant name, so "earn" throws and
                // falls back to UNKNOWN.
                enumValueOf(typeCode)
            } catch (ex: IllegalArgumentException) {
                TransactionType.UNKNOWN
            }
        }

    val transactionSubType: TransactionSubType
        get() {
            return try {
                enumValueOf(subTypeCode)
            } catch (ex: IllegalArgumentException) {
                TransactionSubType.UNKNOWN
            }
        }

}
