package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import uf.j_2
import wg.m_2

internal object HasCountryCodePredicate : j_2<m_2<Customer, List<Country>>> {

    /**
     * Passes only pairs whose countryCode is not null, so later steps can rely on it.
     */
    override fun test(pair: m_2<Customer, List<Country>>): Boolean = pair.a().countryCode != null
}
