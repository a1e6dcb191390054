/*
 * Passes only customers whose country code is not null, so a filtered stream drops customers
 * without one.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import de.weldalio.apps.android.weldalio.data.user.models.Customer

import io.reactivex.rxjava3.functions.Predicate

internal object CustomerHasCountryPredicate : Predicate<Customer> {

    override fun test(customer: Customer) = customer.countryCode != null

}
