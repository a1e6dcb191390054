/*
 * Extracts a Country's countryCode as a Kotlin function, yielding null whenever the country has no
 * code.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import kotlin.jvm.functions.Function1

internal object CountryCodeMapper : Function1<Country, String?> {
    override fun invoke(it: Country): String? = it.countryCode
}
