/*
 * Gallery item kinds with their JSON strings; PRODUCT_VARIANT_ITEM is written as "PRODUCT", not
 * its own name.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

enum class LifeStyleGalleryItemType(val json: String) {
    IMAGE_ITEM("IMAGE"),
    PRODUCT_VARIANT_ITEM("PRODUCT"),
    UNKNOWN("UNKNOWN"),
}
