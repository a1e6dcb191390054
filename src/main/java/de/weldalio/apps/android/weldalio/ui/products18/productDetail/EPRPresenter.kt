/*
 * Feeds one product variant's origin countries, hazard flags and recycled-material details to an
 * EPR view. On subscribe it listens to the repository's product stream and picks the variant whose
 * productId and id both match. It pushes that variant's values to the view and builds pairs of
 * component name and recycled-materials text, translating names with blocking calls. Stream errors
 * are reported and shown through the view. subscribe disposes any earlier subscription first, so
 * only one stays active; unsubscribe disposes it.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlin.Pair

class EPRPresenter(
        val view: EPRContract.View,
        val productId: String,
        val variantId: String,
        val productRepository: ProductRepository,
        val translationRepository: TranslationRepository
) : EPRContract.Presenter {

    /**
     * The single live product subscription; it is replaced on each subscribe and disposed on
     * unsubscribe.
     */
    private var productDisposable: Disposable? = null

    init {
        // Registers this presenter with the view as soon as it is built.
        view.setPresenter(this)
    }

    override fun subscribe() {
        // Dispose the earlier stream first, so a second subscribe call does not leave two
        // listeners updating the view.
        productDisposable?.dispose()
        productDisposable = productRepository.subscribeForProduct(productId).standardSubscription()
                .subscribe(Consumer { product ->
                    product.variants.find { it.productId == productId && it.id == variantId }?.also { productVariant ->
                        view.hideError()
                        // Reached only when a variant matches both ids; otherwise this emission
                        // leaves the view as it was.
                        view.setFabricationCountry(productVariant.fabricationCountry)
                        view.setAssemblingCountry(productVariant.assemblingCountry)
                        view.setEnhancementCountry(productVariant.enhancementCountry)

                        // Translation of the main component; the result is not passed to the view
                        val packagingUnit = productVariant.components?.find { it.main }
                        val packagingUnitString = packagingUnit?.let { packaging ->
                            translationRepository.getTranslatedString(packaging).blockingGet()
                        } ?: ""

                        view.setDangerousSubstance(productVariant.dangerousSubstance)

                        // Each component's name falls back to its id if translation fails. It is
                        // paired with its recycled materials joined by ", ", e.g. 30 recycled PET
                        // and 70 non-recycled glass give ("Bottle", "30% PET"). A null components
                        // list gives an empty list.
                        val componentsWithRecycledMaterial = productVariant.components?.map { component ->
                            val name = translationRepository.getTranslatedString(component).onErrorReturn {
                                component.id
                            }.blockingGet()
                            val recycledMaterials = component.materials.filter { it.recycled }
                                    .joinToString(", ") { mat ->
                                        val materialName = translationRepository.getTranslatedString(mat).onErrorReturn {
                                            mat.id
                                        }.blockingGet()
                                        "${mat.value}% $materialName"
                                    }
                            // Components without recycled material yield null and are removed by
                            // filterNotNull.
                            if (recycledMaterials.isNotEmpty()) {
                                Pair(name, recycledMaterials)
                            } else null
                        }?.filterNotNull() ?: emptyList()

                        view.setContainsRecycledMaterial(productVariant.containsRecycledMaterial, componentsWithRecycledMaterial)

                        view.setContainsHighMicroplastic(productVariant.containsHighMicroplastic)
                        view.setRecyclabilityPenalty(productVariant.hasRecyclabilityPenalty)
                    }
                }, Consumer { throwable ->
                    CrashReporter.logException(throwable)
                    // Stream failures are logged before the view shows its error state.
                    view.showError()
                })
    }

    /**
     * The field keeps the disposed reference; a later subscribe disposes it again harmlessly
     * before replacing it.
     */
    override fun unsubscribe() {
        productDisposable?.dispose()
    }
}
