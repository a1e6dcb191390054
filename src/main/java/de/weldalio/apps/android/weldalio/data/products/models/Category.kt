/*
 * Pairs a category title with its parseId, holding data only.
 */
package de.weldalio.apps.android.weldalio.data.products.models

data class Category(val title: String, val parseId: String)
