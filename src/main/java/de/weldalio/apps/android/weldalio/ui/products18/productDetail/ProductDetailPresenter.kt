/*
 * Drives a product detail screen by merging the customer's country code, the product stream and a
 * sale-banner config flag into a BehaviorSubject of ProductViewModel. Each emission that has a
 * variant and no error is rendered through the private selectVariant, which watches the variant's
 * like state, builds the bottom-sheet item list and then loads matching products, which re-render
 * the sheet once they arrive. The call order matters: the constructor registers with the view and
 * starts the product load, subscribe attaches the subject, coachmark and config listeners, and
 * unsubscribe clears them and disposes the like and load subscriptions, so that the next subscribe
 * restarts the load. The Context is held weakly, and rendering paths that need it stop once it is
 * gone.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.content.Context
import android.content.Intent
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.getkeepsafe.taptargetview.TapTargetView
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkRepository
import de.weldalio.apps.android.weldalio.data.coachmarks.models.Coachmark
import de.weldalio.apps.android.weldalio.data.coachmarks.models.CoachmarkType
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.data.products18.models.Image
import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.remote.ShareType
import de.weldalio.apps.android.weldalio.dpToPixel
import de.weldalio.apps.android.weldalio.isConnectionFailure
import de.weldalio.apps.android.weldalio.localized
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.ui.products18.ExoPlayerRegistry
import de.weldalio.apps.android.weldalio.util.CrashReporter
import de.weldalio.apps.android.weldalio.util.LinkShortenerFactory
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * objectId is the product to load and compare against, and variantId, when given, is the variant
 * chosen on first load if no earlier selection can be kept.
 */
class ProductDetailPresenter(
    private val view: ProductDetailContract.View,
    private val playerRegistry: ExoPlayerRegistry,
    private val objectId: String,
    private val variantId: String? = null,
    private val configRepository: ConfigRepository,
    private val coachMarkRepository: CoachMarkRepository,
    private val productRepository: ProductRepository,
    private val likeRepository: LikeRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val customerRepository: CustomerRepository,
    private val translationRepository: TranslationRepository,
    context: Context
) : ProductDetailContract.Presenter {

    /**
     * Held weakly so the presenter does not keep the Context alive; every use calls get() and
     * returns early on null.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Holds the current selection and is read synchronously through value across the class.
     * Because a BehaviorSubject replays its latest item, a new subscription in subscribe
     * re-renders the last state, including an error state. hasValue() being false means nothing
     * has been loaded yet.
     */
    private val currentProduct: io.reactivex.rxjava3.subjects.BehaviorSubject<ProductViewModel> = io.reactivex.rxjava3.subjects.BehaviorSubject.create()
    /**
     * Matching products for the shown variant. It is null before the first result and after a
     * failed load, and readers substitute an empty list in both cases.
     */
    private var currentMatchingProducts: List<Product>? = null
    /**
     * Queue of coachmarks still to show. The head is the one on screen or about to be shown, and
     * it leaves the queue only when it is dismissed.
     */
    private val currentCoachmarks = ArrayList<Coachmark>()
    /**
     * Cleared by unsubscribe. clear() leaves the composite usable, so subscribe can add to it
     * again.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Kept outside the composite so that subscribe can detect a disposed load through isDisposed
     * and start a new one.
     */
    private var loadProductDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Only one like observer is live at a time; selectVariant disposes the previous one before
     * watching a new variant.
     */
    private var likeDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    private var matchingProductsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Last value of the "saleBannerBig" config flag, or false when that lookup fails. It only
     * affects the label when the variant also has a discount.
     */
    private var bigSale = false

    /**
     * The load starts here, so a result can reach the subject before subscribe runs; the
     * BehaviorSubject then replays it to the view subscription.
     */
    init {
        view.setPresenter(this)
        loadProduct()
    }

    /**
     * Removing the dismissed coachmark and then showing the new head makes coachmarks appear one
     * at a time, in the order processCoachmarks stored them.
     */
    override fun coachMarkDismissed(coachmark: Coachmark, view: TapTargetView?, userInitiated: Boolean) {
        currentCoachmarks.remove(coachmark)
        startNextCoachmark()
    }

    /**
     * Re-renders the current variant with only the disposal section set to the given state; the
     * material and model-size sections are forced closed, so expanding one section collapses the
     * others.
     */
    override fun expandDisposalNote(expanded: Boolean) {
        val context = contextRef.get() ?: return
        // Rendering needs a product and a variant. countryCode and image use a plain let rather
        // than ?.let, so a null image is still passed to the view. When product or variant is
        // missing nothing is rendered, but the loader is still hidden below.
        currentProduct.value?.let { productViewModel ->
            productViewModel.product?.let { product ->
                productViewModel.variant?.let { variant ->
                    productViewModel.countryCode.let { cc ->
                        productViewModel.image.let { selectedImage ->
                            view.showVariant(
                                selectedImage,
                                variant,
                                product,
                                bigSale,
                                likeRepository.isLiked(variant),
                                createBottomSheetViewModel(
                                    context,
                                    cc,
                                    product,
                                    variant,
                                    currentMatchingProducts ?: emptyList(),
                                    bigSale,
                                    materialExpanded = false,
                                    modelSizeExpanded = false,
                                    disposalNoteExpanded = expanded
                                )
                            )
                        }
                    }
                }
            }
        }
        view.showLoadIndicator(false)
    }

    /**
     * Same flow as expandDisposalNote, except that only the material section follows the given
     * state.
     */
    override fun expandMaterialInfo(expanded: Boolean) {
        val context = contextRef.get() ?: return
        currentProduct.value?.let { productViewModel ->
            productViewModel.product?.let { product ->
                productViewModel.variant?.let { variant ->
                    productViewModel.countryCode.let { cc ->
                        productViewModel.image.let { selectedImage ->
                            view.showVariant(
                                selectedImage,
                                variant,
                                product,
                                bigSale,
                                likeRepository.isLiked(variant),
                                createBottomSheetViewModel(
                                    context,
                                    cc,
                                    product,
                                    variant,
                                    currentMatchingProducts ?: emptyList(),
                                    bigSale,
                                    materialExpanded = expanded,
                                    modelSizeExpanded = false,
                                    disposalNoteExpanded = false
                                )
                            )
                        }
                    }
                }
            }
        }
        view.showLoadIndicator(false)
    }

    /**
     * Same flow as expandDisposalNote, except that only the model-size section follows the given
     * state.
     */
    override fun expandModelSizeInfo(expanded: Boolean) {
        val context = contextRef.get() ?: return
        currentProduct.value?.let { productViewModel ->
            productViewModel.product?.let { product ->
                productViewModel.variant?.let { variant ->
                    productViewModel.countryCode.let { cc ->
                        productViewModel.image.let { selectedImage ->
                            view.showVariant(
                                selectedImage,
                                variant,
                                product,
                                bigSale,
                                likeRepository.isLiked(variant),
                                createBottomSheetViewModel(
                                    context,
                                    cc,
                                    product,
                                    variant,
                                    currentMatchingProducts ?: emptyList(),
                                    bigSale,
                                    materialExpanded = false,
                                    modelSizeExpanded = expanded,
                                    disposalNoteExpanded = false
                                )
                            )
                        }
                    }
                }
            }
        }
        view.showLoadIndicator(false)
    }

    override fun getPlayerRegistry(): ExoPlayerRegistry = playerRegistry

    /**
     * Unregistered customers only get the login message. A variant passed in takes precedence over
     * the selected one, but nothing happens at all while no variant is selected. After the toggle
     * completes, selectVariant re-renders only if the liked variant belongs to the current
     * product.
     */
    override fun likeActionButtonPressed(variant: ProductVariant?) {
        if (!onRequestLike())
            return

        currentProduct.value?.variant?.let { currentVariant ->
            val theVariant = if (variant != null) variant else currentVariant
            disposables.add(likeRepository.toggleLike(theVariant)
                    .standardSubscription()
                    .subscribe({
                        selectVariant(variant = theVariant)
                    }, { CrashReporter.logException(it) }))
        }
    }

    /**
     * The view navigates first and the event is tracked afterwards. The label is
     * "productId_variantId", for example "123_7"; with no selection, both parts are rendered as
     * "null".
     */
    override fun nextStoreActionButtonPressed() = view.goToStoreLocator().also {
        val currentProduct = currentProduct.value
        analyticsRepository.trackEvent(
            AnalyticsEventType.PS_TO_NEXT_STORE,
            "${currentProduct?.variant?.productId}_${currentProduct?.variant?.id}"
        )
    }

    override fun onBackToProductsPressed() {
        view.hideContentMessage()
        view.navigateToProducts()
    }

    /**
     * The image is opened only when product, variant and image are all set. sender is handed to
     * the view unchanged.
     */
    override fun onImageTapped(sender: View) {
        currentProduct.value?.let { productViewModel ->
            if (productViewModel.product != null
                && productViewModel.variant != null
                && productViewModel.image != null
            ) {
                view.showProductDetailImage(
                    sender,
                    productViewModel.product,
                    productViewModel.variant,
                    productViewModel.image
                )
            }
        }
    }

    /**
     * Outer-circle and target clicks on coachmarks are ignored; only dismissal advances the queue.
     */
    override fun onOuterCircleClick(coachmark: Coachmark, view: TapTargetView?) {
    }

    /**
     * Rebuilds the view subscriptions and restarts the product load.
     */
    override fun onReloadPressed() {
        view.hideContentMessage()
        // This disposes loadProductDisposable, which is the condition that makes subscribe call
        // loadProduct again.
        unsubscribe()
        // An error model is replaced with an empty one. Otherwise the replay on the fresh
        // subscription would deliver the old error and call handleError again at once. The empty
        // model has no variant, so the reload falls back to variantId or the preferred variant.
        if (currentProduct.value?.error != null) {
            currentProduct.onNext(ProductViewModel(countryCode = "", product = null, variant = null, image = null))
            view.showLoadIndicator(true)
        }
        subscribe()
    }

    /**
     * Checks registration synchronously. It returns false after showing the login prompt, and true
     * otherwise.
     */
    override fun onRequestLike(): Boolean {
        if (!isCustomerRegistered()) {
            view.showLoginToLikeMessage()
            return false
        }
        return true
    }

    /**
     * Takes the image at index in the current variant's sorted media and finds the variant that
     * owns it. It switches only when that owner differs from the shown variant, so picking an
     * image of the current variant re-renders nothing.
     */
    override fun onSelectImage(index: Int) {
        currentProduct.value?.let { currentViewModel ->
            val selectedImage = currentViewModel.variant?.sortedMedia?.let { it[index] }
            // Variants are scanned in product order, so when several variants share the image the
            // earliest one wins.
            var currentVariant = currentViewModel.product?.variants?.let {
                it.first { it.sortedMedia.contains(selectedImage) }
            }
            if (currentVariant != null && currentVariant != currentViewModel.variant)
                selectVariant(selectedImage, currentVariant)
        }
    }

    override fun onTargetClick(coachmark: Coachmark) {
    }

    /**
     * Re-renders the known variant when the view is ready again. When no variant is known yet, the
     * first product emission renders through subscribe instead.
     */
    override fun onViewReady() {
        val currentVariant = currentProduct.value?.variant
        if (currentVariant != null) {
            selectVariant(variant = currentVariant)
        }
    }

    /**
     * Returns null when the Context is gone or the variant is coming soon. A discounted price gets
     * a leading space and the link color, and a regular price gets the primary text color. For
     * localized price L and currency C the strings are " L C" and "L C", with the span covering
     * the whole text.
     */
    override fun renderCurrentPrice(variant: ProductVariant): SpannableString? {
        val context = contextRef.get() ?: return null
        return when {
            variant.comingSoon -> {
                null
            }
            variant.hasDiscount -> {
                val value = " " + variant.currentPrice.localized() + " " + variant.currency
                SpannableString(value).apply {
                    setSpan(
                        ForegroundColorSpan(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.colorLink,
                                null
                            )
                        ),
                        0,
                        value.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            else -> {
                val value = variant.currentPrice.localized() + " " + variant.currency
                SpannableString(value).apply {
                    setSpan(
                        ForegroundColorSpan(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.primaryText,
                                null
                            )
                        ),
                        0,
                        value.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * Coming-soon variants get an empty string carrying a zero-length strikethrough, and
     * discounted variants get the original price as "L C " with a trailing space, struck through.
     * All other variants get null, which together with createLabel's visibility flags hides the
     * original price.
     */
    override fun renderOriginalPrice(variant: ProductVariant): SpannableString? {
        return when {
            variant.comingSoon -> {
                SpannableString("").apply {
                    setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            variant.hasDiscount -> {
                SpannableString("${variant.originalPrice?.localized()} ${variant.currency} ").apply {
                    setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Emits the same product and country with the given variant and image, and only when the
     * subject already has a value. A null image stays null in the model, but the subject observer
     * passes it to selectVariant, which then falls back to the variant's first sorted media.
     */
    override fun selectDefaultImage(mediaSource: MediaSource?, variant: ProductVariant) {
        val currentProduct = currentProduct.value?.product
        this.currentProduct.value?.let { currentViewModel ->
            this.currentProduct.onNext(
                ProductViewModel(
                    currentViewModel.countryCode,
                    currentProduct,
                    variant,
                    mediaSource
                )
            )
        }
    }

    /**
     * The selection is tracked before navigating, so the event is recorded even if navigation
     * leaves this screen.
     */
    override fun selectProduct(variant: ProductVariant) {
        analyticsRepository.trackSelectContentEvent(
            AnalyticsEventType.PS_SELECT_PRODUCT, 
            variant
        )
        view.navigateToProduct(variant)
    }

    /**
     * Only pushes a new model; the actual rendering happens in the subject observer in subscribe.
     * The image defaults to the variant's first sorted media, and the sheet collapses on request.
     * Nothing happens while the subject is empty.
     */
    override fun selectVariant(defaultImage: MediaSource?, variant: ProductVariant,
                               collapseBottomSheet: Boolean) {
        val currentProduct = currentProduct.value?.product
        this.currentProduct.value?.let { currentViewModel ->
            this.currentProduct.onNext(
                ProductViewModel(
                    currentViewModel.countryCode,
                    currentProduct,
                    variant,
                    defaultImage ?: variant.sortedMedia.firstOrNull()
                )
            )
            if (collapseBottomSheet)
                view.collapseBottomSheet()
        }
    }

    /**
     * Sharing needs a product, a selected variant and a default cutout image, and it silently does
     * nothing if any of them is missing. The country code is the first value of its stream, read
     * by blocking.
     */
    override fun shareActionButtonPressed() {
        val product = currentProduct.value?.product ?: return
        val variant = currentProduct.value?.variant ?: return
        val defaultImage = variant.defaultCutoutImage ?: return

        share(defaultImage, product, variant, customerRepository.loadCustomerCountryCode().blockingFirst())
    }

    /**
     * Variants with complete country data open the in-app material screen. Otherwise the
     * "eprDocumentationUrl" config value is read by blocking and opened as a URL.
     */
    override fun showMaterialInfo(productVariant: ProductVariant) {
        analyticsRepository.trackSelectContentEvent(
            AnalyticsEventType.PS_SELECT_EPR_INFO,
            productVariant
        )
        if (productVariant.isCountryDataComplete) {
            view.navigateToMaterialInfo(productVariant)
        } else {
            val url = configRepository.getConfigPropertyByNameObservable<String>("eprDocumentationUrl")
                .blockingFirst()
            view.navigateToUrl(url)
        }
    }

    override fun subscribe() {
        // The loader is shown only before the first emission; once there is a value, the replay
        // renders immediately instead.
        if (!currentProduct.hasValue())
            view.showLoadIndicator(true)

        // The load restarts only after unsubscribe has disposed it, so a load that is still
        // running is never duplicated.
        if (loadProductDisposable?.isDisposed == true)
            loadProduct()

        // The two checks are independent. A model with neither an error nor a variant, such as the
        // reset from onReloadPressed, triggers nothing.
        disposables.add(currentProduct
                .standardSubscription()
                .subscribe({ productViewModel: ProductViewModel ->
                    if (productViewModel.error == null && productViewModel.variant != null) {
                        selectVariant(productViewModel.image, productViewModel.variant)
                    }

                    if (productViewModel.error != null) {
                        handleError(productViewModel.error)
                    }
                }, { CrashReporter.logException(it) }))

        // Coachmarks for "ProductDetailsView" are fetched on the io scheduler and handled on the
        // main thread. The queue is then rebuilt and its head shown.
        disposables.add(
                coachMarkRepository.findCoachMarksForViewId("ProductDetailsView")
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ coachmarks ->
                        processCoachmarks(coachmarks)
                        startNextCoachmark()
                    }, { CrashReporter.logException(it) }))

        // A caption is assumed when "priceCaptionTranslation" is a non-empty String. A missing
        // value, a value of another type (as? yields null) or a failed config load all give false.
        disposables.add(configRepository.loadConfig()
            .standardSubscription()
            .subscribe({ config ->
                val showCaption = !(config
                    .properties["priceCaptionTranslation"] as? String).isNullOrEmpty()
                view.setBottomSheetHeight(showCaption)
            }, { view.setBottomSheetHeight(false) }))
    }

    /**
     * The composite is cleared rather than disposed so it can be reused. The like and load
     * subscriptions are disposed directly because they are not in it.
     */
    override fun unsubscribe() {
        disposables.clear()
        likeDisposable?.dispose()
        loadProductDisposable?.dispose()
    }

    /**
     * Items are added in a fixed order: label, brand and identifier, actions. When the variant has
     * components, these follow: the material header (plus info, and the EPR item when the country
     * is "FR", if expanded) and a divider; the model-size header (plus info if expanded) and a
     * divider, only if both shooting sizes are non-blank; and the disposal header (plus note if
     * expanded) and a divider, only for battery variants. The variant picker and matching products
     * come last. A variant without components therefore gets no model-size or disposal section.
     */
    private fun createBottomSheetViewModel(
        context: Context,
        countryCode: String,
        product: Product,
        variant: ProductVariant,
        matchingProducts: List<Product>,
        bigSale: Boolean,
        materialExpanded: Boolean,
        modelSizeExpanded: Boolean,
        disposalNoteExpanded: Boolean
    ): List<ProductDetailBottomSheetModel> {
        var content = ArrayList<ProductDetailBottomSheetModel>()

        content.add(createLabel(product, variant, bigSale))
        content.add(createBrandAndIdentifier(context, variant, product))

        // The like button state and registration are read synchronously. Registration comes from
        // the first customer emission.
        content.add(ProductDetailBottomSheetActions(
            itemId = "actions",
            liked = likeRepository.isLiked(variant),
            likeButtonEnabled = this.customerRepository.loadCustomer().blockingFirst().isRegistered
        ))

        val components = variant.components
        if (components != null && components.isNotEmpty()) {
            // Material Header
            content.add(
                ProductDetailBottomSheetMaterialInfoHeader(
                    itemId = "materialHeader",
                    expanded = materialExpanded
                )
            )
            if (materialExpanded) {
                // Each component becomes a pair of its translated name and a list such as "80% A,
                // 20% B", built from each material's value and translated name. A failed
                // translation falls back to the material or component id.
                val recycledMaterials: List<Pair<String, String>> = components
                    .map { component ->
                        val materialsDescription = component.materials
                            .joinToString(separator = ", ") { material ->
                                "${material.value}% ${translationRepository.getTranslatedString(
                                    material)
                                    .onErrorReturn { material.id }
                                    .blockingGet()
                                }"
                            }

                        val componentName =
                            translationRepository.getTranslatedString(component).onErrorReturn {
                                component.id
                            }.blockingGet()

                        Pair(
                            first = componentName,
                            second = materialsDescription
                        )
                    }
                val materialInfoModel = ProductDetailBottomSheetMaterialInfo(
                    itemId = "materialInfo",
                    componentMaterials = recycledMaterials
                )
                content.add(materialInfoModel)
                // The EPR item is added only inside the expanded material section, and only when
                // the country code equals "FR".
                if (countryCode == "FR") {
                    val materialEprModel = ProductDetailBottomSheetVariantEPR(
                        itemId = "materialEpr",
                        productVariant = variant
                    )
                    content.add(materialEprModel)
                }
            }
            content.add(Divider("materialDivider"))

            // Model Size Header
            val shootingModelSize = variant.shootingModelSize
            // The model-size section appears only when both the model size and the product size
            // are non-blank; with either one missing, neither header nor divider is added.
            if (!shootingModelSize.isNullOrBlank()) {
                val shootingProductSize = variant.shootingProductSize
                if (!shootingProductSize.isNullOrBlank()) {
                    val sizingHeaderModel = ProductDetailBottomSheetModelSizeInfoHeader(
                        itemId = "modelSizeHeader",
                        expanded = modelSizeExpanded
                    )
                    content.add(sizingHeaderModel)

                    // Model Size
                    if (modelSizeExpanded) {
                        val modelSizeModel = ProductDetailBottomSheetModelSizeInfo(
                            itemId = "modelSizeInfo",
                            modelSize = variant.shootingModelSize,
                            productSize = variant.shootingProductSize
                        )
                        content.add(modelSizeModel)
                    }
                    content.add(Divider("modelSizeDivider"))
                }
            }

            // Disposal note Header
            if (variant.hasBattery) {
                val disposalNoteHeaderModel = ProductDetailBottomSheetDisposalNoteInfoHeader(
                    itemId = "disposalNoteHeader",
                    expanded = disposalNoteExpanded
                )
                content.add(disposalNoteHeaderModel)

                // Disposal note
                if (disposalNoteExpanded) {
                    content.add(ProductDetailBottomSheetDisposalNote("disposalNote"))
                }
                content.add(Divider("disposalNoteDivider"))
            }
        }

        // The picker appears only when there is a choice. selectedVariantIndex is the variant's
        // position in product.variants, for example 1 for the second variant.
        if (product.variants.size > 1) {
            val variantModel = ProductDetailBottomSheetVariantPicker(
                itemId = "variants",
                title = context.resources.getString(R.string.variant_picker_headline),
                variants = product.variants,
                selectedVariantIndex = product.variants.indexOf(variant)
            )
            content.add(variantModel)
        }

        if (matchingProducts.isNotEmpty()) {
            val matchingProductsModel = ProductDetailBottomSheetProducts(
                itemId = "matchingProducts",
                title = R.string.product_details_matching_products_header,
                items = matchingProducts
            )
            content.add(matchingProductsModel)
        }
        // Returns a copy, so later changes to the builder list cannot reach the view.
        return content.toList()
    }

    private fun createBrandAndIdentifier(
        context: Context,
        variant: ProductVariant,
        product: Product
    ): ProductDetailBottomSheetBrandAndIdentifier {
        // The identifier line comes from a string resource formatted with the variant's productId.
        val identifierSubtext = context.resources.getString(
            R.string.product_item_identifier,
            variant.productId
        )

        // Determine imageName and imageHeight based on brand.
        val (brandImageName, brandImageHeightDp) = when (product.brand.uppercase()) {
            "SMOG" -> Pair("SMOG", 24)
            "FSBN" -> Pair("FSBN", 24)
            "STUDIO 71" -> Pair("Studio71", 48)
            "FB SISTER" -> Pair("FBsister", 18)
            "AMISU" -> Pair("Amisu", 12)
            "IQ" -> Pair("IQ", 20)
            "RESCUE" -> Pair("Rescue", 24)
            "LUCKY ATHLETES" -> Pair("LA", 48)
            "BLACK SQUAD" -> Pair("BlackSquad", 35)
            "ICONO" -> Pair("ICONO", 20)
            "NEW YORKER ATHLETICS" -> Pair("Athletics", 35)
            "CENSORED" -> Pair("Censored", 18)
            "ACC" -> Pair("Accessoires", 12)
            else -> Pair(product.brand, 24)
        }

        // Brand matching upper-cases product.brand, so letter case does not matter. A brand not
        // listed uses its raw text as the file name and 24 dp. In night mode, for example, a brand
        // "Foo" resolves to "brands-night/Foo.webp".
        val folder = when (context.resources.configuration.uiMode.and(UI_MODE_NIGHT_MASK)) {
            UI_MODE_NIGHT_YES -> "brands-night"
            else -> "brands"
        }
        val absoluteBrandImageName = "$folder/$brandImageName.webp"


        // The asset height is given in dp in the table above and is converted to pixels here for
        // the current display.
        return ProductDetailBottomSheetBrandAndIdentifier(
            itemId = "brandAndId",
            assetPath = absoluteBrandImageName,
            identifier = identifierSubtext,
            assetHeight = brandImageHeightDp.dpToPixel(context)
        )
    }

    /**
     * The name is translated by blocking, with no fallback on error. Coming-soon variants show
     * neither price, discounted ones show both, and others show only the current price. The sale
     * badge needs both bigSale and a discount.
     */
    private fun createLabel(
        product: Product,
        variant: ProductVariant,
        bigSale: Boolean
    ): ProductDetailBottomSheetLabel {
        val productName = translationRepository.getTranslatedString(product).blockingGet()
        val originalPrice = renderOriginalPrice(variant)
        val currentPrice = renderCurrentPrice(variant)
        val originalPriceVisible: Boolean
        val priceVisible: Boolean
        if (variant.comingSoon) {
            originalPriceVisible = false
            priceVisible = false
        } else {
            if (variant.hasDiscount) {
                originalPriceVisible = true
                priceVisible = true
            } else {
                originalPriceVisible = false
                priceVisible = true
            }
        }

        val label = ProductDetailBottomSheetLabel(
            itemId = "label",
            label = productName,
            originalPrice = originalPrice,
            price = currentPrice,
            originalPriceVisible = originalPriceVisible,
            priceVisible = priceVisible,
            bigSale = bigSale && variant.hasDiscount
            )
        return label
    }

    /**
     * Builds the share link from productId and variant id as path segments, with the country code
     * lowercased into the query, so "DE" becomes "de".
     */
    private fun createShareUrl(variant: ProductVariant, countryCode: String) =
        "https://app.fashionstore.example/share/product/${variant.productId}/${variant.id}?country=${countryCode.lowercase()}"

    /**
     * Connection failures get the connection message. Any other error shows the missing-content
     * message and tracks "objectId_variantId", which reads for example "123_null" when no
     * variantId was given.
     */
    private fun handleError(throwable: Throwable) {
        view.showLoadIndicator(false)

        if (throwable.isConnectionFailure()) {
            view.showConnectionErrorMessage()
        } else {
            view.showMissingContentMessage()
            analyticsRepository.trackSelectContentEvent(
                AnalyticsEventType.PRODUCT_NOT_AVAILABLE,"${objectId}_$variantId"
            )
        }
    }

    /**
     * Reads the first customer emission by blocking and checks its registration flag.
     */
    private fun isCustomerRegistered(): Boolean {
        val customer = customerRepository.loadCustomer().blockingFirst()
        return customer.isRegistered
    }

    /**
     * Re-renders the sheet with all sections collapsed when matching products arrive, so an
     * expanded section closes at that point. On failure the sheet is rendered without matching
     * products and app bar scrolling is turned off.
     */
    private fun loadMatchingProducts(variant: ProductVariant) {
        val context = contextRef.get() ?: return
        // CompositeDisposable.remove also disposes the removed item, so the previous variant's
        // matching stream stops before the new one starts.
        matchingProductsDisposable?.let { disposables.remove(it) }
        matchingProductsDisposable = productRepository
                .subscribeForMatchingProducts(variant.productId, variant.id)
                .standardSubscription()
                .subscribe({ matchingProducts ->
                    currentMatchingProducts = matchingProducts
                    // update view
                    currentProduct.value?.let { currentViewModel ->
                        currentViewModel.product?.let { currentProduct ->
                            val bottomSheetModel = createBottomSheetViewModel(
                                context,
                                currentViewModel.countryCode,
                                currentProduct,
                                variant,
                                matchingProducts,
                                bigSale,
                                materialExpanded = false,
                                modelSizeExpanded = false,
                                disposalNoteExpanded = false
                            )
                            view.showVariant(currentViewModel.image, variant, currentProduct, bigSale,
                                likeRepository.isLiked(variant), bottomSheetModel)
                            // App bar scrolling is enabled only when there are matching products
                            // to scroll to.
                            view.enableAppBarScrolling(matchingProducts.isNotEmpty())
                        }
                    }
                }, { throwable ->
                    currentMatchingProducts = null
                    // Show the variant without matching products and log the exception.
                    currentProduct.value?.let { currentViewModel ->
                        currentViewModel.product?.let { currentProduct ->
                            val bottomSheetModel = createBottomSheetViewModel(
                                context,
                                currentViewModel.countryCode,
                                currentProduct,
                                variant,
                                emptyList(),
                                bigSale,
                                materialExpanded = false,
                                modelSizeExpanded = false,
                                disposalNoteExpanded = false
                            )
                            view.showVariant(currentViewModel.image, variant, currentProduct, bigSale,
                                likeRepository.isLiked(variant), bottomSheetModel)
                            view.enableAppBarScrolling(false)
                        }
                    }
                    CrashReporter.logException(throwable)
                }).also { disposables.add(it) }
    }

    /**
     * combineLatest emits once all three sources have emitted, and again whenever any of them
     * emits later, so each product update re-runs the selection logic below. The sale flag falls
     * back to false, so its failure never ends the combined stream; failures of the country code
     * or the product do.
     */
    private fun loadProduct() {
        val customerCountryCodeObservable = customerRepository.loadCustomerCountryCode()
        val productObservable: io.reactivex.rxjava3.core.Observable<Product> = productRepository
                .subscribeForProduct(objectId)

        val saleBannerObservable =
            configRepository.getConfigPropertyByNameObservable<Boolean>("saleBannerBig")
                .onErrorReturn { false }

        // The product load is held outside disposables; unsubscribe disposes it and subscribe
        // restarts it.
        loadProductDisposable = io.reactivex.rxjava3.core.Observable.combineLatest(
                customerCountryCodeObservable,
                productObservable,
                saleBannerObservable,
                { countryCode: String, product: Product, bigSale: Boolean ->
                    Triple(countryCode, product, bigSale)
                })
                .standardSubscription()
                .subscribe({ (countryCode, product, bigSale) ->
                    this.bigSale = bigSale
                    // Retain selection by product ID, otherwise reset selection to the given
                    // selected variant ID or to the preferred variant.
                    val currentVariant = currentProduct.value?.variant
                    // For example, if variant 7 of product 123 is shown and a refreshed product
                    // still contains a variant with productId 123 and id 7, that variant stays
                    // selected.
                    val filteredVariant = if (currentVariant != null) {
                        product.variants.firstOrNull {
                            it.productId == currentVariant.productId && it.id == currentVariant.id
                        }
                    } else {
                        null
                    }
                    if (filteredVariant != null) {
                        val selectedImage = currentProduct.value?.image
                        // The shown image is kept only if it is still among the kept variant's
                        // sorted media. Otherwise the first one is used.
                        if (selectedImage != null
                            && filteredVariant.sortedMedia.contains(selectedImage)
                        ) {
                            currentProduct.onNext(
                                ProductViewModel(
                                    countryCode,
                                    product,
                                    filteredVariant,
                                    selectedImage
                                )
                            )
                        } else {
                            currentProduct.onNext(ProductViewModel(
                                countryCode = countryCode,
                                product = product,
                                variant = filteredVariant,
                                image = filteredVariant.sortedMedia.firstOrNull()))
                        }
                    } else if (variantId != null) {
                        // The initial variant must match both variantId and objectId. If none
                        // matches, no model is emitted and the subject keeps its previous state.
                        val selectedVariant = product.variants.firstOrNull {
                            it.id == variantId && it.productId == objectId
                        }
                        if (selectedVariant != null) {
                            currentProduct.onNext(ProductViewModel(
                                countryCode = countryCode,
                                product = product,
                                variant = selectedVariant,
                                image = selectedVariant.sortedMedia.firstOrNull()))
                        }
                    } else {
                        // Without a kept selection or a requested variant, the like repository
                        // picks the variant. If it returns null, nothing is emitted.
                        val preferredVariant = likeRepository.preferredVariant(product)
                        if (preferredVariant != null) {
                            currentProduct.onNext(ProductViewModel(
                                countryCode = countryCode,
                                product = product,
                                variant = preferredVariant,
                                image = preferredVariant.sortedMedia.firstOrNull()))
                        }
                    }
                    // Only media of type Image are preloaded, and only for the model that is
                    // current after the selection above.
                    val productViewModel = currentProduct.value
                    if (productViewModel != null) {
                        val image: MediaSource? = productViewModel.image
                        if (image != null) {
                            if (image is Image) {
                                view.preloadImage(image)
                            }
                        }
                    }
                }, { throwable ->
                    currentProduct.onNext(ProductViewModel(
                        countryCode = "",
                        product = null,
                        variant = null,
                        image = null,
                        error = throwable
                    ))
                    // Tags the crash report with the product id before logging, so the logged
                    // exception can be tied to the product that failed.
                    CrashReporter.set("productId", objectId)
                    CrashReporter.logException(throwable)
                })
    }

    /**
     * Replaces the whole queue, keeping only COMMON coachmarks in their incoming order.
     */
    private fun processCoachmarks(coachmarks: List<Coachmark>) {
        currentCoachmarks.clear()
        currentCoachmarks.addAll(coachmarks.filter { it.type == CoachmarkType.COMMON })
    }

    /**
     * The text is "name | colour | " plus a fixed suffix. The colour key uses the colour group
     * when present, otherwise the basic colour, lowercased in the default locale; for example, a
     * basic colour "Red" gives "filter_color_red".
     */
    private fun share(image: MediaSource?, product: Product, variant: ProductVariant, countryCode: String)
            : io.reactivex.rxjava3.disposables.Disposable {
        val url = createShareUrl(variant, countryCode)
        val productName = translationRepository.getTranslatedString(product).blockingGet()
        val colorName = if (variant.colorGroup != null)
            "colorgroup_${variant.colorGroup}"
        else
            "filter_color_${variant.basicColor}"
        val localizedColor = translationRepository.getTranslatedStringForKey(colorName.lowercase(Locale.getDefault()))
            .blockingGet()
        val text = "$productName | $localizedColor | FASHION STORE"

        // The long URL is shortened, and the share intent carries the text and the short link on
        // two lines as plain text.
        return LinkShortenerFactory().createShortUrl(url)
            .map { shortUrl ->
                // Plain text share intent with the product text and the shortened link
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "$text\n$shortUrl")
                }
            }
            .standardSubscription()
            .subscribe({ intent ->
                view.shareProduct(intent)
                // Tracking and the customer share record run only after the view has received the
                // intent, and the record is given the long URL.
                analyticsRepository.trackSelectContentEvent(
                    AnalyticsEventType.PS_SHARE_PRODUCT_VARIANT,
                    variant
                )
                customerRepository.share(ShareType.Product, url)
            }, { CrashReporter.logException(it) })
    }

    /**
     * Shows only the head of the queue and leaves it in place; coachMarkDismissed removes it and
     * calls this again. The view id is looked up first, and the coachmark is marked consumed on
     * the io scheduler right after it is shown.
     */
    private fun startNextCoachmark() {
        if (currentCoachmarks.isNotEmpty()) {
            currentCoachmarks.firstOrNull()?.let { coachmark ->
                coachMarkRepository
                        .findViewIdForCoachmarkId(coachmark.coachmarkId)
                        .standardSubscription()
                        .subscribe({ viewId: Int ->
                            view.showCoachmark(viewId, coachmark)
                            coachMarkRepository.markCoachmarkAsConsumed(coachmark)
                                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                    .subscribe({
                                        timber.log.Timber.Forest.d("success")
                                    }, { CrashReporter.logException(it) })
                        }, { CrashReporter.logException(it) })
            }
        }
    }

    /**
     * Renders only when the variant belongs to the current product. Each change in its like state
     * re-renders the sheet with all sections collapsed, reading the country code at that moment.
     * Matching products load in parallel and render again when they arrive.
     */
    private fun selectVariant(defaultImage: MediaSource? = null, variant: ProductVariant) {
        val context = contextRef.get() ?: return
        currentProduct.value?.let { currentViewModel ->
            val product = currentViewModel.product
            if (product != null && product.variants.indexOf(variant) >= 0) {
                val image = defaultImage ?: variant.sortedMedia.firstOrNull()
                // Disposing the earlier like observer ensures that like changes of a previously
                // shown variant can no longer overwrite this render.
                likeDisposable?.dispose()
                likeDisposable = likeRepository.isLikedObservable(variant)
                        .standardSubscription()
                        .subscribe({ liked: Boolean ->
                            val countryCode = currentProduct.value?.countryCode ?: ""
                            val bottomSheetModel = createBottomSheetViewModel(
                                context,
                                countryCode,
                                product,
                                variant,
                                currentMatchingProducts ?: emptyList(),
                                bigSale,
                                materialExpanded = false,
                                modelSizeExpanded = false,
                                disposalNoteExpanded = false
                            )
                            view.showVariant(image, variant, product, bigSale, liked, bottomSheetModel)
                            view.showLoadIndicator(false)
                        }, { CrashReporter.logException(it) })
                loadMatchingProducts(variant)
            }
        }
    }

    /**
     * Represents three states: empty (all fields null, country code ""), loaded (product and
     * variant set) and failed (error set). As a data class it compares by value.
     */
    data class ProductViewModel(
        val countryCode: String,
        val product: Product?,
        val variant: ProductVariant?,
        val image: MediaSource?,
        val error: Throwable? = null
    )
}
