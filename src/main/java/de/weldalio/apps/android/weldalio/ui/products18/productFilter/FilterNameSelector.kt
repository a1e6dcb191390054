/*
 * Returns a BaseFilter's name, typed as CharSequence, as a plain Kotlin one-argument function.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import de.weldalio.apps.android.weldalio.data.products18.models.BaseFilter

private object FilterNameSelector : Function1<BaseFilter, CharSequence> {
    override fun invoke(filter: BaseFilter): CharSequence = filter.name
}
