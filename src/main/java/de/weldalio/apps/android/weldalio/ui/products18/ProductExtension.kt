package de.weldalio.apps.android.weldalio.ui.products18

import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products18.models.ColorFilter
import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant

fun Product.variantForPreferences(
    colors: List<ColorFilter.Color>,
    preferHighlight: Boolean,
    preferSale: Boolean,
    preferNewIn: Boolean,
    preferComingSoon: Boolean,
    likeRepository: LikeRepository
): ProductVariant {
    // An empty color list keeps all variants. Otherwise a variant stays only if its basicColor
    // equals one of the selected color ids.
    var colorFilteredVariants = if (colors.isEmpty()) variants else variants.filter { colorVariant ->
        colors.map { it.id }.firstOrNull { it == colorVariant.basicColor } != null
    }
    // Each enabled preference narrows the list further, so the flags combine as AND.
    if(preferHighlight) {
        colorFilteredVariants = colorFilteredVariants.filter { it.highlight }
    }
    if(preferSale) {
        colorFilteredVariants = colorFilteredVariants.filter { it.hasDiscount }
    }
    if(preferComingSoon) {
        colorFilteredVariants = colorFilteredVariants.filter { it.comingSoon }
    }
    if(preferNewIn) {
        colorFilteredVariants = colorFilteredVariants.filter { it.newIn }
    }
    // Checks run in priority order, so a liked variant wins over any tag. The final fallback
    // takes the last remaining variant, or the product's last variant if none remain.
    return colorFilteredVariants.firstOrNull {  likeRepository.isLiked(it) } // 1. item marked as favourite
        ?: colorFilteredVariants.firstOrNull { it.newIn } // 2. new in
        ?: colorFilteredVariants.firstOrNull { it.comingSoon } // 3. coming soon
        ?: colorFilteredVariants.firstOrNull { it.hasDiscount } // 4. discounted
        ?: colorFilteredVariants.firstOrNull { it.highlight } // 5. highlight
        ?: colorFilteredVariants.firstOrNull { variant -> variant.images.any { it.typeEnum == MediaSource.ImageType.OUTFIT_IMAGE } } // 6. variants with outfit images
        ?: colorFilteredVariants.firstOrNull { !it.hasDiscount && !it.newIn && !it.comingSoon && !it.highlight } // 7. variants without any tags
        ?: colorFilteredVariants.lastOrNull() ?: variants.last() // 8. last variant
}
