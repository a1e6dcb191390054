/*
 * Wraps a remote result as one results list of Country values.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.country.remote

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country

internal class CountryServiceResult(val results: List<Country>)
