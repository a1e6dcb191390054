/*
 * Gives a list item's display label, its localized name; any item that is not a Country throws
 * ClassCastException.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country

internal object CountryLabelProvider : (Any) -> String {

    override fun invoke(item: Any): String = (item as Country).localizedName

}
