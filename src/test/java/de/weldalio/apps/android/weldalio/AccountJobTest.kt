package de.weldalio.apps.android.weldalio

import de.weldalio.apps.android.weldalio.data.loyalty.remote.AddReceiptResponse
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.ui.loyalty.scan.LoyaltyAddReceiptController
import de.weldalio.apps.android.weldalio.ui.loyalty.scan.LoyaltyAddReceiptController_GeneratedInjector
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** Account and loyalty jobs through the app's repositories against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest {
    private val phone = Phone()

    // The repositories as the app's Hilt component injects them into its receipt screen
    // (from a LaunchActivity that is only created, as in LaunchJobTest)
    private val receipts = LoyaltyAddReceiptController()

    init {
        Robolectric.buildActivity(LaunchActivity::class.java).create().apply {
            val fragments = EntryPoints.get(get(), FragmentComponentBuilderEntryPoint::class.java).fragmentComponentBuilder()
            (fragments.fragment(receipts).build() as LoyaltyAddReceiptController_GeneratedInjector).injectLoyaltyAddReceiptController(receipts)
        }.destroy()
    }

    @Test
    fun demoCustomerLogsInAndIsHeldAsRegistered() {
        val customer = logIn(receipts.customerRepository)
        assertEquals(listOf("c1", "XA", "Dana"), listOf(customer.id, customer.countryCode, customer.profile?.firstName))
    }

    @Test
    fun receiptAddsItsPointsOnce() {
        logIn(receipts.customerRepository)
        val results = mutableListOf<Any>()
        val receipt = "0102" + "20250301" + "0003" + "0007" + "4250"
        receipts.loyaltyRepository.addReceipt(receipt).subscribe({ results += it }, { results += it })
        assertTrue(phone.runUntil { results.size == 1 })
        receipts.loyaltyRepository.addReceipt(receipt).subscribe({ results += it }, { results += it })
        assertTrue(phone.runUntil { results.size == 2 })

        assertEquals(42, (results[0] as AddReceiptResponse).pointsForRevenue)
        assertEquals(409, (results[1] as? HttpException)?.code())
    }

    private fun logIn(customers: CustomerRepository): Customer {
        var held: Customer? = null
        customers.loadCustomer().subscribe { held = it }
        assertTrue(phone.runUntil { held != null })
        customers.login("demo@example.com", "demo-pass-1").subscribe({}, {})
        assertTrue(phone.runUntil { held?.isRegistered == true && held?.email == "demo@example.com" })
        return held!!
    }

    companion object {
        @BeforeClass @JvmStatic fun serve() { Phone.serve() }
    }
}
