package de.weldalio.apps.android.weldalio

import de.weldalio.apps.android.weldalio.ui.fragmentContainer.FragmentContainerActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The catalogue jobs, from a returning user's launch (country XA) against the server stand-in (stubs/server/data). */
@RunWith(RobolectricTestRunner::class)
class CatalogueJobTest {

    @Test
    fun shopOpensTheFilterScreenWithItsFilters() {
        val phone = Phone().returning().launch()
        phone.tab("Shop")
        phone.menu(R.id.products_menu_action_filter)
        // filters.json's custom filters, and the count of XA's products (products.json) on the apply button
        assertTrue(phone.runUntil {
            screen is FragmentContainerActivity && texts().containsAll(listOf("Sale", "New in", "Highlights", "Show 11 products"))
        })
    }

    companion object {
        @BeforeClass @JvmStatic fun serve() { Phone.serve() }
    }
}
