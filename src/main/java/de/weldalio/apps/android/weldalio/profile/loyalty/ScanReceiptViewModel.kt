/*
 * Holds the data for the scan-receipt row: Int title, text and button values plus a click
 * callback, with its type fixed to SCAN_RECEIPT.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

data class ScanReceiptViewModel(override val itemId: String,
                                val title: Int, val text: Int, val buttonText: Int,
                                val clickAction: () -> Unit) : LoyaltyStatusViewModel {

    override val itemViewType: LoyaltyStatusViewType
        get() = LoyaltyStatusViewType.SCAN_RECEIPT
}
