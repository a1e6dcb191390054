/*
 * Holds a total product count together with its filter context.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.FilterMap

data class ProductCountResult(val totalCount: Int, val context: FilterMap)
