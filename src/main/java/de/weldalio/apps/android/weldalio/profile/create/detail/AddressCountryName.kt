/*
 * Returns a Country's localized name; any non-Country item throws ClassCastException.
 */
package de.weldalio.apps.android.weldalio.profile.create.detail

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country

object AddressCountryName : (Any) -> String {
    override fun invoke(item : Any): String {
        return (item as Country).localizedName
    }
}
