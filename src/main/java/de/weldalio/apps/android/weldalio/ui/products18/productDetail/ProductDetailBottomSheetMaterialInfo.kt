package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import wg.RecycledMaterial

/**
 * List item holding the RecycledMaterial entries, identified by itemId.
 */
data class ProductDetailBottomSheetMaterialInfo(override val itemId: String, val componentMaterials: List<RecycledMaterial>) : ProductDetailBottomSheetModel
