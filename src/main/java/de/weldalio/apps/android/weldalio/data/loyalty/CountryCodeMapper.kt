package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import ih.l_2

internal object CountryCodeMapper : l_2<Country, String?> {
    /**
     * Can return null when the country has no code, so callers must handle null.
     */
    override fun invoke(it: Country): String? = it.countryCode
}
