/*
 * Hosts the product list as a tagged child fragment and applies filter selections passed in its
 * arguments. Each resume reuses or creates the product view, builds a presenter for it from the
 * injected repositories, adds the view if needed and launches filter setup; replaceArgs runs the
 * same setup with new arguments. Setup reads the argument lists off the main thread, waits for the
 * first usable filter result and lets FilterResultApplier store the adjusted result, calling back
 * into prepareForEditorial for editorial ids.
 */
package de.weldalio.apps.android.weldalio.ui.products18

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import de.weldalio.apps.android.weldalio.BaseFragment
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductFilterRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.data.products18.models.FilterMap
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.ui.products18.product.ProductPresenter
import de.weldalio.apps.android.weldalio.ui.products18.product.ProductView
import de.weldalio.apps.android.weldalio.util.CrashReporter
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductController : Hilt_ProductController(), ProductControllerNavigationListener {

    companion object {
        /**
         * Tag under which the product view is added and later looked up by onResume and onTab.
         */
        private const val PRODUCT_TAG = "PRODUCTS"

        /**
         * Argument key for an editorial id; when present it takes precedence over the brand,
         * category, color and custom lists.
         */
        private const val FILTER_EDITORIAL_ID = "editorialId"
        const val FILTER_FROM_EXTERNAL_SOURCE = "external"
        const val FILTER_GENDER = "gender"
        const val FILTER_COLLECTIONS = "collections"
        const val FILTER_BRANDS = "brands"
        const val FILTER_CATEGORIES = "categories"
        const val FILTER_CUSTOM = "custom"
        const val FILTER_COLORS = "colors"
    }

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var collectionRepository: CollectionRepository

    @Inject
    lateinit var productFilterRepository: ProductFilterRepository

    @Inject
    lateinit var productRepository: ProductRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var coachMarkRepository: CoachMarkRepository

    @Inject
    lateinit var likeRepository: LikeRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    override fun navigateBack() {
        // Pops the child back stack immediately, so the pop is done before this returns.
        childFragmentManager.popBackStackImmediate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_base_controller, container, false)
    }

    override fun onResume() {
        super.onResume()

        if(!isAdded) return

        // Reuses the tagged view if one exists; otherwise a new ProductView is created.
        val productFragment = childFragmentManager.findFragmentByTag(PRODUCT_TAG) as? ProductView ?: ProductView()
        // A new presenter is built on every resume, given the view and the repositories it needs.
        val productPresenter = ProductPresenter(
            productFragment,
            analyticsRepository,
            coachMarkRepository,
            configRepository,
            likeRepository,
            productFilterRepository,
            productRepository,
            customerRepository,
            translationRepository,
            countryRepository)

        // Adds the view only once, so repeated resumes do not stack copies.
        if(!productFragment.isAdded) {
            try {
                childFragmentManager.beginTransaction()
                    .add(R.id.base_fragment_container, productFragment, PRODUCT_TAG)
                    .addToBackStack(null)
                    .commit()
            } catch (exception: IllegalStateException) {
                // commit throws IllegalStateException when called after state was saved; the error
                // is reported instead of crashing.
                CrashReporter.logException(exception)
            }
        }

        // Filter setup runs in the lifecycle scope, so the coroutine is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            setupFilter(arguments)
        }
    }

    override fun onTab() {
        (childFragmentManager.findFragmentByTag(PRODUCT_TAG) as? BaseFragment)?.onTab()
    }

    override fun replaceArgs(args: Bundle) {
        // After the base handling, applies the filters from args right away rather than waiting
        // for a resume.
        super.replaceArgs(args)
        lifecycleScope.launch {
            setupFilter(args)
        }
    }

    // Applies the filters passed in the arguments to the first available filter result
    private suspend fun setupFilter(arguments: Bundle?) = withContext(Dispatchers.Default) {
        // With no arguments, or no Sex name under FILTER_GENDER, nothing is changed and no filter
        // is read.
        arguments?.let { args ->
            val gender = Sex.entries.find { it.name == args.getString(FILTER_GENDER) } ?: return@let
            val editorialIdString = args.getString(FILTER_EDITORIAL_ID)
            // Each list key holds a comma-separated string: "a,b" gives ["a", "b"], an absent key
            // an empty list, and an empty string a list with one empty entry.
            val collections = args.getString(FILTER_COLLECTIONS)?.split(',').orEmpty()
            val brands = args.getString(FILTER_BRANDS)?.split(',').orEmpty()
            val categories = args.getString(FILTER_CATEGORIES)?.split(',').orEmpty()
            val colors = args.getString(FILTER_COLORS)?.split(',').orEmpty()
            val custom = args.getString(FILTER_CUSTOM)?.split(',').orEmpty()
            // Only the first wrapper that passes FilterResultPredicate is unwrapped and applied;
            // firstElement then completes, so later filter updates are not touched. Errors go to
            // FilterErrorConsumer.
            productFilterRepository.subscribeForFilterResult()
                .filter(FilterResultPredicate)
                .map(FilterResultExtractor)
                .firstElement()
                .subscribe(
                    FilterResultApplier(
                        gender,
                        editorialIdString,
                        this@ProductController,
                        collections,
                        brands,
                        categories,
                        colors,
                        custom
                    ),
                    FilterErrorConsumer
                )
        }
        // Makes withContext return Unit whether or not the let block ran.
        Unit
    }

    /**
     * Called by FilterResultApplier: calls reset on the map, then activates the collection whose
     * value string equals the id; with no match, nothing is activated.
     */
    internal fun prepareForEditorial(
        filterMap: FilterMap,
        editorialIdString: String
    ) {
        filterMap.reset()
        filterMap.collections.find { it.value.toString() == editorialIdString }?.active = true
    }

    override fun navigateToFilterView() {
        // Does nothing when the fragment has no context; otherwise starts the product filter
        // screen with newActivity set.
        context?.let { context ->
            val filterIntent = IntentFactory(context).createActionIntent(
                MenuAction.START_PRODUCT_FILTER, newActivity = true
            )
            startActivity(filterIntent)
        }
    }

}
