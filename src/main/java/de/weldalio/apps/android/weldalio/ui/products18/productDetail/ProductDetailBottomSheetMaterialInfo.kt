package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import kotlin.Pair

/**
 * List item holding the Pair entries, identified by itemId.
 */
data class ProductDetailBottomSheetMaterialInfo(override val itemId: String, val componentMaterials: List<Pair<String, String>>) : ProductDetailBottomSheetModel
