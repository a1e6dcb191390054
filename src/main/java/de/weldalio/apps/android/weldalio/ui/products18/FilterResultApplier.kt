/*
 * Turns a received FilterResult into the selection given by fragment arguments and stores it in
 * the controller's filter repository. It either hands the gender's filter map to editorial
 * preparation or marks filters active by list membership, then writes the map back into that
 * gender's slot.
 */
package de.weldalio.apps.android.weldalio.ui.products18

import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import io.reactivex.rxjava3.functions.Consumer

internal class FilterResultApplier(
    private val gender: Sex,
    private val editorialIdString: String?,
    private val controller: ProductController,
    private val collections: List<String>,
    private val brands: List<String>,
    private val categories: List<String>,
    private val colors: List<String>,
    private val custom: List<String>,
) : Consumer<FilterResult> {
    override fun accept(filters: FilterResult) {
        // Flags are set on the deepCopy result.
        var f = filters.deepCopy()
        val filterMap = f.getFilterMapForGender(gender)
        if (editorialIdString != null) {
            controller.prepareForEditorial(filterMap, editorialIdString)
        } else {
            // Only filters whose value is listed end up active; with brands ["a"], a filter valued
            // "b" is switched off.
            filterMap.brands.forEach { filter -> filter.active = brands.contains(filter.value) }
            filterMap.categories.forEach { filter -> filter.active = categories.contains(filter.value) }
            // Category subfilters are matched against the same categories list.
            val subCategories = filterMap.categories.flatMapTo(ArrayList()) { category -> category.filters }
            subCategories.forEach { category -> category.active = categories.contains(category.value) }
            // Colors match on value.id, custom filters on name.
            filterMap.colors.forEach { color -> color.active = colors.contains(color.value.id) }
            filterMap.custom.forEach { filter -> filter.active = custom.contains(filter.name) }
        }

        // MALE fills men, FEMALE women, any other sex none.
        val updatedResult = when (gender) {
            Sex.MALE -> f.copy(
                men = filterMap,
                sex = gender,
                collections = collections
            )
           Sex.FEMALE -> f.copy(
               women = filterMap,
               sex = gender,
               collections = collections
            )
            else -> f.copy(
                none = filterMap,
                sex = gender,
                collections = collections
            )
        }

        // An editorial id replaces collections with just that id and sets content type COLLECTION.
        f = if (editorialIdString != null) {
            updatedResult.copy(
                collections = listOf(editorialIdString),
                contentType = FilterResult.ContentType.COLLECTION
            )
        } else updatedResult


        controller.productFilterRepository.setFilterResult(f)
    }
}
