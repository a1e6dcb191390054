/*
 * Hosts the product detail screen by placing a ProductDetailView child fragment and driving it
 * with a ProductDetailPresenter built from the injected repositories. onCreate reuses the view by
 * tag if one was restored and builds the presenter from the PRODUCT_ID argument. onViewCreated
 * attaches the view only when it is not already present. replaceArgs swaps in a presenter for
 * another product on the same view. One lazily built ExoPlayerRegistry is shared by the detail and
 * image presenters and cleared in onDestroy; image taps push a ProductDetailImageView whose
 * callbacks report back to the current presenter and view.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.media3.datasource.cache.Cache
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.ui.products18.ExoPlayerRegistry
import de.weldalio.apps.android.weldalio.ui.products18.productDetailImage.ProductDetailImageContract
import de.weldalio.apps.android.weldalio.ui.products18.productDetailImage.ProductDetailImagePresenter
import de.weldalio.apps.android.weldalio.ui.products18.productDetailImage.ProductDetailImageView
import de.weldalio.apps.android.weldalio.util.CrashReporter
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class ProductDetailController : Hilt_ProductDetailController(), ProductDetailNavigationListener {
    @Inject
    lateinit var productRepository: ProductRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var coachMarkRepository: CoachMarkRepository

    @Inject
    lateinit var likeRepository: LikeRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    @Inject
    lateinit var cache: Cache
    /**
     * Held weakly, so the controller does not keep the given Context alive.
     */
    private var root: WeakReference<Context>? = null
    /**
     * Null until arguments carry PRODUCT_ID; replaceArgs may replace it with a new instance.
     */
    private var productDetailPresenter: ProductDetailPresenter? = null

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var productDetailView: ProductDetailView

    override fun navigateToProducts() {
        // Does nothing when the fragment is detached and context is null.
        context?.let {
            startActivity(IntentFactory(it).createActionIntent(MenuAction.START_PRODUCT_BROWSER))
            activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the child fragment manager restores the view under DETAIL_VIEW_TAG, so
        // it is reused instead of creating a second instance.
        productDetailView =
            (childFragmentManager.findFragmentByTag(DETAIL_VIEW_TAG) as? ProductDetailView)
                ?: ProductDetailView()

        // Without PRODUCT_ID no presenter is created.
        arguments?.getString(PRODUCT_ID)?.let {
            productDetailPresenter = ProductDetailPresenter(
                view = productDetailView,
                playerRegistry = playerRegistry,
                objectId = it,
                variantId = arguments?.getString(VARIANT_ID),
                configRepository = configRepository,
                coachMarkRepository = coachMarkRepository,
                productRepository = productRepository,
                likeRepository = likeRepository,
                analyticsRepository = analyticsRepository,
                customerRepository = customerRepository,
                translationRepository = translationRepository,
                context = requireContext(),
            )
        }
    }

    /**
     * One registry per controller, shared by the detail presenter and every image presenter
     * created from it.
     */
    private val playerRegistry: ExoPlayerRegistry by lazy {
        ExoPlayerRegistry(
            context = requireContext(),
            cache = cache,
        )
    }

    override fun onDestroy() {
        // Releases the registry's players when the controller is destroyed.
        playerRegistry.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // True only when no ProductDetailView exists yet. After a restore, the background and the
        // transaction are skipped.
        if (childFragmentManager.fragments.find { it is ProductDetailView } == null) {
            val background = view.findViewById<ImageView?>(R.id.background)
            val gradient = ResourcesCompat.getDrawable(resources, R.drawable.background_product_gradient, null)
            // findViewById may return null, and getDrawable may return null, so the gradient is
            // set only when both exist.
            if (gradient != null && background != null) {
                background.setImageDrawable(gradient)
            }

            // The tag lets onCreate find this view later. addToBackStack(null) makes back presses
            // pop it from the child stack.
            childFragmentManager.beginTransaction()
                .replace(R.id.base_fragment_container, productDetailView, DETAIL_VIEW_TAG)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * The existing arguments Bundle is overwritten so later reads see the new ids; if arguments is
     * null, nothing is stored but a presenter is still built from args.
     */
    override fun replaceArgs(args: Bundle) {
        arguments?.clear()
        arguments?.putAll(args)

        // The new presenter replaces the old reference on the same productDetailView, with no
        // variant preselected.
        args.getString(PRODUCT_ID)?.let {
            productDetailPresenter = ProductDetailPresenter(
                view = productDetailView,
                playerRegistry = playerRegistry,
                objectId = it,
                variantId = null,
                configRepository = configRepository,
                coachMarkRepository = coachMarkRepository,
                productRepository = productRepository,
                likeRepository = likeRepository,
                analyticsRepository = analyticsRepository,
                customerRepository = customerRepository,
                translationRepository = translationRepository,
                context = requireContext(),
            )
        }
    }

    fun setRootContext(value: WeakReference<Context>) {
        root = value
    }

    /**
     * The presenter is read when the callback fires, so after replaceArgs the selection goes to
     * the newest presenter. If there is none, the call is skipped.
     */
    private val navigationListener = object : ProductDetailImageContract.BackNavigationListener {
        override fun onPauseWithSelection(variant: ProductVariant, image: MediaSource) {
            productDetailPresenter?.selectDefaultImage(
                mediaSource = image,
                variant = variant,
            )
        }
    }

    override fun showProductDetailImageView(
        shared: View,
        product: Product,
        variant: ProductVariant,
        image: MediaSource
    ) {
        // Ignores taps unless resumed, because committing a fragment transaction after state is
        // saved throws IllegalStateException.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

        // A shared-element transition needs a transition name. Without one, it logs
        // productId-variantId and the image key, then opens nothing.
        if (shared.transitionName == null) {
            CrashReporter.log("missing transition name for ${variant.productId}-${variant.id}, ${image.key}")
            return
        }

        // Each call builds a fresh image view and presenter pair.
        val productDetailImageView = ProductDetailImageView()
        val productDetailImagePresenter =
            ProductDetailImagePresenter(
                view = productDetailImageView,
                playerRegistry = playerRegistry,
                product = product,
                variant = variant,
                image = image,
                backNavigationListener = navigationListener,
                scrollListener = {
                    productDetailView.scrollPosition = it
                },
            )

        // add keeps the detail view underneath rather than replacing it. The back stack entry lets
        // back remove only the image view, and reordering is allowed for the shared-element
        // transition.
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .addSharedElement(shared, shared.transitionName)
            .add(R.id.base_fragment_container, productDetailImageView)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        /**
         * Argument keys read in onCreate and replaceArgs.
         */
        const val PRODUCT_ID = "productId"
        const val VARIANT_ID = "productVariantId"
        /**
         * Used both when attaching the view and when looking it up in onCreate.
         */
        const val DETAIL_VIEW_TAG = "detail_view"
    }
}
