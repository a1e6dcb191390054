/*
 * Wraps one product filter as a selectable list row. Its selection state, expandability and label
 * are read from or written to the wrapped filter. Labels come from translations for grouped and
 * color filters, and from the raw name otherwise.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.products18.models.BaseFilter
import de.weldalio.apps.android.weldalio.data.products18.models.ColorFilter
import de.weldalio.apps.android.weldalio.data.products18.models.Filter

open class SelectableFilterItem(
    val filter: BaseFilter,
    val level: Int,
    val textStyle: Int = R.style.NY_TextAppearance_Product_Filter_Item,
    val selectTint: Int = R.color.product_filter_select_tint,
    private val translationRepository: TranslationRepository
) : ProductFilterListItem {

    /**
     * Setting this changes the wrapped filter object itself, so anything else holding that filter
     * sees the new state.
     */
    open var active: Boolean
        get() = filter.active
        set(value) {
            filter.active = value
        }

    // a filter with more than one sub filter can be expanded
    val expandable: Boolean
        get() = filter is Filter && filter.filters.size > 1

    // has a child filter selected
    open val hasActiveChild: Boolean
        get() = if (filter is Filter) filter.filters.firstOrNull { it.active } != null else false

    /**
     * Filters whose values have equal hash codes get the same id.
     */
    override val itemId: Long
        get() = filter.value.hashCode().toLong()

    override val text: String
        get() = when (filter) {
            is Filter -> translationRepository.getTranslatedString(filter).blockingGet()
            is ColorFilter -> translationRepository.run {
                // A color filter named "Red" looks up the key filter_color_red, and blockingGet
                // waits on the calling thread for the result.
                getTranslatedStringForKey("filter_color_${filter.name.lowercase()}").blockingGet()
            }
            else -> filter.name
        }
}
