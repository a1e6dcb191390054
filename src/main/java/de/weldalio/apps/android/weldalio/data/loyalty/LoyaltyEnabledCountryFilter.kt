/*
 * Keeps a Country only when both its app flag and isLoyaltyEnabled are true; for example, app true
 * and isLoyaltyEnabled false rejects it.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import kotlin.jvm.functions.Function1

internal object LoyaltyEnabledCountryFilter : Function1<Country, Boolean> {
    override fun invoke(it: Country) = it.app && it.isLoyaltyEnabled
}
