/*
 * Gives the receipt-scanning screen a LoyaltyAddReceiptPresenter, passing it the injected
 * customer, loyalty and analytics repositories, the Moshi instance and the permission callback.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.scan

import com.squareup.moshi.Moshi

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.ui.scan.BaseScanPresenter
import de.weldalio.apps.android.weldalio.ui.scan.ScanContract

import kotlin.Function2

import javax.inject.Inject

class LoyaltyScanReceiptController : Hilt_LoyaltyScanReceiptController() {

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var moshi: Moshi

    /**
     * Must be set before createPresenter runs, because that method asserts it non-null with !! and
     * throws a NullPointerException otherwise.
     */
    var onPermissionGranted: Function2<Boolean, Boolean, Unit>? = null

    override fun createPresenter(view: ScanContract.View): BaseScanPresenter {
        // Each call builds a new presenter that shares the same repository and Moshi instances.
        return LoyaltyAddReceiptPresenter(
            view,
            onPermissionGranted!!,
            customerRepository,
            loyaltyRepository,
            analyticsRepository,
            moshi
        )
    }
}
