/*
 * Wraps an outfit and its frame type as a ProductItem.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

data class OutfitViewModel(
    val outfit: Outfit,
    val frame: Outfit.FrameType
) : ProductItem {
    /**
     * The prefix keeps these ids apart from product- identifiers.
     */
    override val identifier: String
        get() = "outfit_view_model-${outfit.id}"
}
