/*
 * Maps each BaseFilter to its name, typed as CharSequence for callers expecting that type.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.data.products18.models.BaseFilter

internal object OnFavoritesSelectedNameMapper : (BaseFilter) -> CharSequence {
    override fun invoke(it: BaseFilter): CharSequence = it.name
}
