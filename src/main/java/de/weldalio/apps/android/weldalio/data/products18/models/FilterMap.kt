/*
 * Groups brand, category, custom, color and collection filters and derives counts, lists and
 * shortcut flags from their active flags. The shortcut properties at the top of the body are
 * computed once at construction, while activeFilterCount, activeFilters and editorialFilters
 * recompute on every read. deepCopy and reset walk the same five lists, and for categories they
 * also reach the nested filters.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterMap(
        val brands: List<Filter> = emptyList(),
        val categories: List<Filter> = emptyList(),
        val custom: List<Filter> = emptyList(),
        val colors: List<ColorFilter> = emptyList(),
        val collections: List<CollectionFilter> = emptyList()
) {
    /**
     * Copies every element, so toggling active on the result leaves this map's filters untouched;
     * category children are copied one level deep.
     */
    fun deepCopy() : FilterMap {
        return copy(
                brands = brands.map { it.copy() },
                categories = categories.map { it.copy(filters = it.filters.map { nested -> nested.copy() }) },
                custom = custom.map { it.copy() },
                colors = colors.map { it.copy() },
                collections = collections.map { it.copy() }
        )
    }

    /**
     * Fixed at construction: later active changes, including reset(), leave this value and the
     * four flags below it unchanged.
     */
    val activeColors: List<ColorFilter.Color> =
        colors.filter { it.active }
                .map { it.value }
    val isHighlight: Boolean =
        custom.find { it.name.lowercase() == "highlight" && it.active } != null
    val isSale: Boolean =
        custom.find { it.name.lowercase() == "sale" && it.active } != null
    val isNewIn: Boolean =
        custom.find { it.name.lowercase() == "new_in" && it.active } != null
    val isComingSoon: Boolean =
        custom.find { it.name.lowercase() == "coming_soon" && it.active } != null

    val activeFilterCount: Int
    get() {
        // nested category filters together with the top-level categories
        return brands.count { it.active } +
                (categories.flatMap { it.filters } union categories).count { it.active } +
                custom.count { it.active } +
                colors.count { it.active } +
                collections.count { it.active }
    }

    val activeFilters: List<BaseFilter>
    get() {
        val list = mutableListOf<BaseFilter>()
        list.addAll(brands.filter { it.active })
        list.addAll((categories.flatMap { it.filters } union categories).filter { it.active })
        list.addAll(custom.filter { it.active })
        list.addAll(colors.filter { it.active })
        list.addAll(collections.filter { it.active })
        return list.toList()
    }

    val editorialFilters: List<CollectionFilter>
    get() {
        val editorialFilters: List<CollectionFilter> = collections.filter { filter ->
            filter.type == "editorial".uppercase()
        }

        return editorialFilters
    }

    fun reset() {
        // Mutates the filter objects in place; only a deepCopy made beforehand keeps its own
        // flags.
        brands.forEach { it.active = false }
        (categories.flatMap { it.filters } union categories).forEach { it.active = false }
        custom.forEach { it.active = false }
        colors.forEach { it.active = false }
        collections.forEach { it.active = false }
    }
}
