package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import uf.b_2
import wg.m_2

internal object CustomerCountriesCombiner : b_2<Customer, List<Country>, m_2<Customer, List<Country>>> {

    /**
     * This only pairs the customer with the country list; filtering happens in later steps.
     */
    override fun apply(customer: Customer, countries: List<Country>): m_2<Customer, List<Country>> = m_2(customer, countries)
}
