/*
 * Holds parsed filter maps for men, women and no gender, plus local state choosing which map is
 * active. The active map drives the filter count and the editorial filters.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.user.models.Sex

@JsonClass(generateAdapter = true)
data class FilterResult(
    val men: FilterMap,
    val women: FilterMap,
    val none: FilterMap = FilterMap(),
    @Transient val sex: Sex = Sex.FEMALE,
    @Transient val collections: List<String> = emptyList(),
    @Transient val contentType: ContentType = ContentType.DEFAULT
) {
    enum class ContentType { DEFAULT, FAVORITES, COLLECTION }

    val gender get() = sex.parameterKey

    /**
     * A plain copy() would share the three FilterMap instances, so each one is replaced by its own
     * deepCopy.
     */
    fun deepCopy() = copy(men = men.deepCopy(), women = women.deepCopy(),
        none = none.deepCopy())

    /**
     * Any Sex value other than FEMALE or MALE gets the none map.
     */
    fun getFilterMapForGender(gender: Sex) = when(gender) {
        Sex.FEMALE -> women
        Sex.MALE -> men
        else -> none
    }

    val activeFilterMap get() = getFilterMapForGender(sex)

    val allFilterMaps get() = listOf(men, women, none)

    val activeFilterCount get() = when(contentType) {
        // A collection always counts as one active filter
        ContentType.COLLECTION -> 1
        ContentType.FAVORITES -> 0
        else -> activeFilterMap.activeFilterCount
    }

    /**
     * Keeps the active map's collections whose type equals "EDITORIAL", with case-sensitive
     * matching.
     */
    val editorialFilters get() = activeFilterMap.collections.filter {
        it.type == "editorial".uppercase()
    }
}
