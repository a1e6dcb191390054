/*
 * Pairs a Customer with a list of Country values as an RxJava BiFunction, so two streams zipped or
 * combined with it arrive downstream as one Pair, customer first.
 */
package de.weldalio.apps.android.weldalio.profile.create.mandatory

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import io.reactivex.rxjava3.functions.BiFunction

internal object CustomerCountriesCombiner : BiFunction<Customer, List<Country>, Pair<Customer, List<Country>>> {
    override fun apply(customer: Customer, countries: List<Country>): Pair<Customer, List<Country>> {
        return Pair(customer, countries)
    }
}
