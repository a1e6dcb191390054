/*
 * Stateless RxJava predicate that passes only customers whose countryCode is non-null and drops
 * all others.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import io.reactivex.rxjava3.functions.Predicate

internal object CustomerCountryCodeFilter : Predicate<Customer> {

    override fun test(it: Customer): Boolean = it.countryCode != null
}
