package de.weldalio.apps.android.weldalio

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper.ResultStatus
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.ui.loyalty.scan.LoyaltyAddReceiptController
import de.weldalio.apps.android.weldalio.ui.loyalty.scan.LoyaltyAddReceiptController_GeneratedInjector
import de.weldalio.apps.android.weldalio.ui.products18.ProductController
import de.weldalio.apps.android.weldalio.ui.products18.ProductController_GeneratedInjector
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Account, product list and loyalty jobs through the app's repositories against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest {
    private val phone = Phone()

    // The repositories as the app's Hilt component injects them into its product and receipt screens
    // (from a LaunchActivity that is only created, as in LaunchJobTest)
    private val products = ProductController()
    private val receipts = LoyaltyAddReceiptController()

    init {
        Robolectric.buildActivity(LaunchActivity::class.java).create().apply {
            val fragments = EntryPoints.get(get(), FragmentComponentBuilderEntryPoint::class.java).fragmentComponentBuilder()
            (fragments.fragment(products).build() as ProductController_GeneratedInjector).injectProductController(products)
            (fragments.fragment(receipts).build() as LoyaltyAddReceiptController_GeneratedInjector).injectLoyaltyAddReceiptController(receipts)
        }.destroy()
    }

    @Test
    fun productListHoldsTheCountrysProductsForTheChosenGender() {
        val customers = products.customerRepository
        customers.saveCustomer(customers.loadCustomer().blockingFirst().copy(countryCode = "XC")).blockingAwait()
        // What the product presenter does: choose the gender on the server's filters, then follow the products
        products.productFilterRepository.subscribeForFilterResult().filter { it.status == ResultStatus.REMOTE_UPDATE }
            .firstElement().subscribe { products.productFilterRepository.setFilterResult(it.value!!.copy(sex = Sex.FEMALE)) }
        var ids: List<String>? = null
        products.productRepository.subscribeForProducts().subscribe {
            if (it.status == ResultStatus.REMOTE_UPDATE && it.context?.filterResult?.sex == Sex.FEMALE)
                ids = it.value!!.products.map { p -> (p as Product).id }.sorted()
        }
        assertTrue(phone.runUntil { ids != null })
        // products.json: the FEMALE and UNISEX ones sold in XC (1010 is XA/XB only)
        assertEquals(listOf("1001", "1003", "1004", "1007", "1009", "1011", "1012"), ids)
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
