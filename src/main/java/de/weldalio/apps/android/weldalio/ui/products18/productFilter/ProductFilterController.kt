/*
 * Hosts the product filter screen inside a Hilt fragment and connects its view to a presenter
 * built from the injected repositories. onCreate reuses a ProductFilterView the child fragment
 * manager has already restored, or makes a new one, and passes it to the ProductFilterPresenter.
 * onViewCreated sets the activity logo and title and adds the view to the child container only if
 * it is not already there. navigateBack passes back navigation to the activity. The lateinit
 * repositories are read in onCreate, so they must be injected before it runs.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import android.os.Bundle
import android.view.View
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigRepository
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductFilterRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.navigation.MainContract
import javax.inject.Inject

class ProductFilterController : Hilt_ProductFilterController(),
    ProductFilterControllerNavigationListener {

    private lateinit var productFilterView: ProductFilterView
    private lateinit var productFilterPresenter: ProductFilterPresenter

    @Inject
    lateinit var translationRepository: TranslationRepository
    @Inject
    lateinit var likeRepository: LikeRepository
    @Inject
    lateinit var viewConfigRepository: ViewConfigRepository
    @Inject
    lateinit var customerRepository: CustomerRepository
    @Inject
    lateinit var productFilterRepository: ProductFilterRepository
    @Inject
    lateinit var configRepository: ConfigRepository
    @Inject
    lateinit var analyticsRepository: AnalyticsRepository
    @Inject
    lateinit var productRepository: ProductRepository
    @Inject
    lateinit var collectionRepository: CollectionRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the child fragment manager restores the earlier ProductFilterView, and
        // reusing it keeps the presenter bound to the instance actually on screen rather than to a
        // detached new one.
        productFilterView = childFragmentManager.fragments.filterIsInstance<ProductFilterView>()
            .firstOrNull() ?: ProductFilterView()
        productFilterPresenter = ProductFilterPresenter(
            productFilterView,
            translationRepository,
            likeRepository,
            viewConfigRepository,
            customerRepository,
            productFilterRepository,
            configRepository,
            analyticsRepository,
            productRepository,
            collectionRepository
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        // Only host activities that implement the navigation listener get the logo and title; any
        // other host is left unchanged.
        if (activity is MainContract.NavigationActionListener) {
            activity.showNYLogo(true)
            activity.showAppTitle(getString(R.string.product_filter))
        }

        // ProductFilterView fragment nicht mehrfach im gleichen fragment manager hinzufügen oder erneut erstellen
        val isProductFilterViewAttached = childFragmentManager.fragments.find {
            it is ProductFilterView
        } != null

        // The transaction also goes on the child back stack with no name, so a later back-stack
        // pop can remove the view again.
        if (!isProductFilterViewAttached) {
            childFragmentManager
                .beginTransaction()
                .add(R.id.base_fragment_container, productFilterView)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Going through the back dispatcher runs any registered back callbacks, just as a real back
     * press would; when the fragment is detached and activity is null, nothing happens.
     */
    override fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

}
