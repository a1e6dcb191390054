/*
 * Main transaction kinds matched from typeCode; UNKNOWN catches unlisted codes.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

enum class TransactionType {
    EARN,
    BURN,
    UNKNOWN
}
