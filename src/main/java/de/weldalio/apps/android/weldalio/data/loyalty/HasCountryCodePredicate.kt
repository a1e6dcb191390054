/*
 * Lets through only customer–countries pairs whose customer has a non-null countryCode; the
 * country list is not examined, so an empty list still passes.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import io.reactivex.rxjava3.functions.Predicate
import kotlin.Pair

internal object HasCountryCodePredicate : Predicate<Pair<Customer, List<Country>>> {

    override fun test(pair: Pair<Customer, List<Country>>): Boolean = pair.first.countryCode != null
}
