/*
 * Start page item kinds; UnknownStartPageItem always reports UNKNOWN.
 */
package de.weldalio.apps.android.weldalio.data.products.models

enum class ProductStartPageItemType {
    COMMON,
    UNKNOWN
}
