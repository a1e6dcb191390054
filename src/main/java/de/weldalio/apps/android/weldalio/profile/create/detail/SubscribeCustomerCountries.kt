/*
 * Joins a customer and a country list into one Pair, both unchanged, so that a two-source RxJava
 * operator can emit them together to a single subscriber.
 */
package de.weldalio.apps.android.weldalio.profile.create.detail

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import io.reactivex.rxjava3.functions.BiFunction

object SubscribeCustomerCountries : BiFunction<Customer, List<Country>, Pair<Customer, List<Country>>> {
    override fun apply(customer: Customer, countries: List<Country>): Pair<Customer, List<Country>> {
        return Pair(customer, countries)
    }
}
