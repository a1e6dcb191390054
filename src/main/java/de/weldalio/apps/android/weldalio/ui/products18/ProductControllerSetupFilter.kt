/*
 * Applies filter options passed in a Bundle to a product controller once the filter repository
 * reports an applied filter. Gender, comma-separated lists, an optional editorial id and an
 * external flag are read first. They are captured in locals before the Bundle is cleared, so the
 * later asynchronous callback does not depend on the Bundle. The first non-empty filter result is
 * then extended according to one of three cases, and the product list is refreshed.
 */
package de.weldalio.apps.android.weldalio.ui.products18

import android.os.Bundle
import android.util.Log
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import schedulers.RxSchedulers

internal fun ProductController.applyFilterArguments(arguments: Bundle?) {
    arguments ?: return
    val genderArg = arguments.getString("gender")
    val brandsArg = arguments.getString("brands", "")
    val categoriesArg = arguments.getString("categories", "")
    val colorsArg = arguments.getString("colors", "")
    val customArg = arguments.getString("custom", "")
    val collectionsArg = arguments.getString("collections", "")
    val editorialId = arguments.getString("editorialId", null)
    val external = arguments.getBoolean("external", false)
    // With no gender, only external requests continue, using Sex.N_A; an unknown gender name makes
    // valueOf throw, and nothing is applied.
    val sex = try {
        if (genderArg != null) {
            Sex.valueOf(genderArg)
        } else if (external) Sex.N_A else return
    } catch (e: IllegalArgumentException) {
        return
    }
    // Blank entries are dropped, so "a, ,b" gives ["a","b"] and an empty argument gives an empty
    // list.
    val brands = brandsArg.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    val categories = categoriesArg.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    val colors = colorsArg.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    val customFields = customArg.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    val collections = collectionsArg.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    // Only the first result other than Empty is used; a result that is not Applied is thrown in
    // doOnNext, which sends it to the logging error handler instead.
    productFilterRepository.subscribeForFilterResult()
        .subscribeOn(RxSchedulers.io())
        .observeOn(RxSchedulers.main())
        .filter { it != FilterResult.Empty }
        .take(1L)
        .doOnNext { filterResult ->
            if (filterResult !is FilterResult.Applied) {
                throw IllegalStateException("Illegal Intent")
            }
        }
        .subscribe(
            { filterResult ->
                val filter = filterResult as FilterResult.Applied
                when {
                    // With an editorial id, each filter dimension is stored separately on the
                    // editorial filter, and sex is not used.
                    editorialId != null -> filter.setEditorialFilter(editorialId).also { f ->
                        collectionFilter = f.collection(collections)
                        designerFilter = f.brands(brands)
                        categoryFilter = f.categories(categories)
                        colorFilter = f.colors(colors)
                        customFilter = f.customFields(customFields)
                    }
                    external -> {
                        updateFilters(filter).collection(collections).brands(brands).categories(categories).colors(colors).customFields(customFields)
                    }
                    else -> {
                        updateFilters(filter).sex(sex).collection(collections).brands(brands).categories(categories).colors(colors).customFields(customFields)
                    }
                }
                refreshProducts()
            },
            { Log.w("ProductController", "retrieve current view filter failed", it) }
        )
    // This runs right after subscribing, before the result arrives. A later call with the same
    // Bundle finds no gender and no external flag and returns early.
    arguments.clear()
}
