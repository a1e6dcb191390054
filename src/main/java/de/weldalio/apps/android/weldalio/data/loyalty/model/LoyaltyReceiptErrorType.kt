/*
 * Error categories a receipt error body can carry, read by Moshi from the JSON by constant name.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

enum class LoyaltyReceiptErrorType {
    INTERNAL_SERVER_ERROR,
    VALIDATION_ERROR,
    ALREADY_ADDED_RECEIPT
}
