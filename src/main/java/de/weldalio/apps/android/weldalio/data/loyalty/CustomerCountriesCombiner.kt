/*
 * Combines a Customer and a list of countries into one Pair as an Rx BiFunction; both values pass
 * through unchanged, the customer first and then the countries.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import io.reactivex.rxjava3.functions.BiFunction
import kotlin.Pair

internal object CustomerCountriesCombiner : BiFunction<Customer, List<Country>, Pair<Customer, List<Country>>> {

    override fun apply(customer: Customer, countries: List<Country>): Pair<Customer, List<Country>> = Pair(customer, countries)
}
