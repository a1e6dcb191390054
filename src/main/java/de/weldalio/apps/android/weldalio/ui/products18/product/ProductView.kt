/*
 * A fragment that shows a two-column product grid, a horizontal row of collection filter bubbles,
 * a gender toggle in the app bar and a toolbar menu with a filter count and a favorites badge. It
 * is driven by a presenter that arrives through setPresenter, is subscribed while the fragment is
 * resumed and unsubscribed on pause. The presenter pushes state in through the show, set and
 * adjust methods. Methods that change the menu store a value in a field (filterCount,
 * favBadgeCount, contentType) and then invalidate the options menu, so onPrepareMenu redraws from
 * those fields. Taps on bubbles, products, likes, menu items, coachmarks and message buttons are
 * routed back to the presenter.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

import dagger.hilt.android.AndroidEntryPoint

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.coachmarks.models.Coachmark
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.products18.models.CollectionFilter
import de.weldalio.apps.android.weldalio.data.products18.models.ColorFilter
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import de.weldalio.apps.android.weldalio.data.products18.models.OutfitViewModel
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductItem
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.databinding.FragmentProductViewBinding
import de.weldalio.apps.android.weldalio.databinding.SegmentedButtonBinding
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginContract
import de.weldalio.apps.android.weldalio.ui.products18.ProductControllerNavigationListener
import de.weldalio.apps.android.weldalio.util.CrashReporter
import de.weldalio.apps.android.weldalio.util.PopUpWorkflow
import de.weldalio.apps.android.weldalio.hide
import de.weldalio.apps.android.weldalio.scrollToTop
import de.weldalio.apps.android.weldalio.standardSubscription

import javax.inject.Inject

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ProductView : Hilt_ProductView(), ProductContract.View {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentProductViewBinding? = null
    /**
     * Set when customDefaultAppBar is first inflated, and cleared again in onDestroyView.
     */
    private var _segmentedButtonBinding: SegmentedButtonBinding? = null

    /**
     * Any view access outside the view lifecycle throws. A presenter callback that arrives after
     * onDestroyView therefore fails here instead of touching a stale view.
     */
    private val binding: FragmentProductViewBinding get() = _binding
        ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    @Inject lateinit var configRepository: ConfigRepository
    @Inject lateinit var preferencesRepository: PreferencesRepository
    @Inject lateinit var customerRepository: CustomerRepository
    @Inject lateinit var likeRepository: LikeRepository
    @Inject lateinit var translationRepository: TranslationRepository
    @Inject lateinit var countryRepository: CountryRepository
    @Inject lateinit var connectionMonitor: ConnectionMonitor

    /**
     * Every call goes through ?., so events that arrive before setPresenter are silently dropped.
     */
    internal var presenter: ProductContract.Presenter? = null

    /**
     * Chooses the menu resource, the header behaviour and the empty-state message. Setting it
     * alone redraws nothing; adjustHeader applies it.
     */
    private var contentType = FilterResult.ContentType.DEFAULT
    /**
     * Capped at 99 by showFavoritesCount.
     */
    private var favBadgeCount = 0

    /**
     * Registered as a field because activity result launchers must be registered before the
     * fragment is started. The result is ignored, and the launcher is only handed to
     * PopUpWorkflow.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    private var filterCount = 0

    /**
     * Recreated in every onViewCreated, and reset by showItems when the list is replaced.
     */
    internal var endlessRecyclerScrollListener: EndlessRecyclerViewScrollListener? = null

    /**
     * Inflated once per fragment instance, on first access from showSelectGenderAppBar or
     * showGender. The lazy value outlives onDestroyView, so the same root view is reused on later
     * views. Segment ids map to FEMALE or MALE; any other id maps to NONE.
     */
    private val customDefaultAppBar: RadioGroup by lazy {
        val onClickListener = View.OnClickListener { view ->
            view.let { v ->
                val selectedGender = when (v.id) {
                    R.id.segment_woman -> Sex.FEMALE
                    R.id.segment_man -> Sex.MALE
                    else -> Sex.NONE
                }
                presenter?.setFilterForGender(selectedGender)
            }
        }
        // Stored so that the segmentedButtonBinding getter returns this instance instead of
        // binding again.
        _segmentedButtonBinding = SegmentedButtonBinding.inflate(layoutInflater)
        segmentedButtonBinding.segmentWoman.setOnClickListener(onClickListener)
        segmentedButtonBinding.segmentMan.setOnClickListener(onClickListener)

        segmentedButtonBinding.root
    }

    /**
     * After onDestroyView clears the backing field, the getter rebinds to the cached lazy root, so
     * the segments stay reachable.
     */
    private val segmentedButtonBinding: SegmentedButtonBinding
        get() = _segmentedButtonBinding
            ?: SegmentedButtonBinding.bind(customDefaultAppBar)

    /**
     * Grid with SPAN_AMOUNT_MAX columns, where an OutfitViewModel takes the full width and every
     * other item takes one column. Example: product, product, outfit, product lays out as two
     * products, then the outfit alone, then one product.
     */
    private fun getGridLayoutManager() : GridLayoutManager {
        return object : GridLayoutManager(context, SPAN_AMOUNT_MAX, VERTICAL, false) {

            init {
                val spanSizeLookup = object : SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if ((binding.productsRecyclerView.adapter as? ProductAdapter)?.getItemAtPosition(position) is OutfitViewModel) {
                            SPAN_AMOUNT_MAX
                        }
                        else {
                            SPAN_AMOUNT_PRODUCT
                        }
                    }
                }
                // Caches span indexes so the lookup does not recompute from position 0 on each
                // layout.
                spanSizeLookup.setSpanIndexCacheEnabled(true)
                setSpanSizeLookup(spanSizeLookup)
            }

            /**
             * An IndexOutOfBoundsException thrown during layout is reported through CrashReporter
             * and swallowed, so that layout pass is skipped instead of crashing the app.
             */
            @Suppress("TooGenericExceptionCaught")
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                }
                catch (e: IndexOutOfBoundsException) {
                    CrashReporter.logException(e)
                }
            }
        }
    }

    /**
     * Starts the login screen with the Like entry context, only while the fragment is attached and
     * has a context.
     */
    private fun navigateToLogin() {
        if (isAdded) {
            context?.let {
                val intent = IntentFactory(it).getLoginProfileIntent(ProfileLoginContract.EntryContext.Like)
                startActivity(intent)
            }
        }
    }

    /**
     * Bound to viewLifecycleOwner at RESUMED, so the provider is only active while the view is
     * resumed and is removed together with the view.
     */
    private fun setupMenu() {
        requireActivity().addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first stops items from piling up when contentType switches between the
                // two menu resources.
                menu.clear()

                // DEFAULT uses the products menu; every other content type, such as FAVORITES,
                // gets the closeable subview menu.
                val menuResource = when (contentType) {
                    FilterResult.ContentType.DEFAULT -> R.menu.products_menu
                    else -> R.menu.product_closeable_subview_menu
                }
                menuInflater.inflate(menuResource, menu)
            }

            @Suppress("SubscribeOrObserveInFragmentOrActivity", "CheckInternal")
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)

                menu.setGroupVisible(R.id.product_menu_group, true)

                menu.findItem(R.id.products_menu_action_filter)?.let {
                    val baseMenuTitle = this@ProductView.resources.getString(R.string.product_filter)
                    // Example: with filterCount 3 the title becomes the base string followed by "
                    // (3)"; with 0 it stays the base string.
                    val menuTitle = if (filterCount >= 1) "$baseMenuTitle ($filterCount)" else baseMenuTitle
                    it.title = menuTitle
                }

                // The favorites item uses a custom action view, whose clicks do not reach
                // onMenuItemSelected by themselves, so the listener below forwards them.
                menu.findItem(R.id.products_menu_action_favorite)?.let { item ->

                    item.actionView?.let { actionView ->
                        val badge = actionView.findViewById<AppCompatTextView>(R.id.action_badge)
                        val icon = actionView.findViewById<ImageView>(R.id.action_icon)
                        badge.text = favBadgeCount.toString()
                        // INVISIBLE keeps the badge's space in the layout. The icon turns red when
                        // there is at least one favorite and grey otherwise.
                        badge.visibility = if (favBadgeCount > 0) View.VISIBLE else View.INVISIBLE
                        val colorResId = if (favBadgeCount > 0) {
                            R.color.ny_menu_icon_red
                        }
                        else {
                            R.color.ny_menu_icon_grey
                        }
                        ImageViewCompat.setImageTintList(icon, ResourcesCompat.getColorStateList(resources, colorResId, null))
                        actionView.setOnClickListener {
                            onMenuItemSelected(item)
                        }
                    }
                }

                // The close icon is set and tinted black on every prepare pass.
                menu.findItem(R.id.menu_product_closeable_subview)?.let {
                    it.setIcon(R.drawable.ic_close_white_24dp)
                    it.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.nyBlack))
                }
            }

            // Returning true consumes the selection; false lets other menu providers handle it.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.products_menu_action_filter -> {
                        navigateToFilters()
                        true
                    }
                    R.id.products_menu_action_favorite -> {
                        presenter?.onFavoritesSelected()
                        true
                    }
                    R.id.menu_product_closeable_subview -> {
                        // Closing a subview means clearing the filter that opened it.
                        presenter?.resetFilter()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Does nothing if the activity does not implement the navigation listener.
     */
    private fun showSelectGenderAppBar() {
        (activity as? MainContract.NavigationActionListener)?.showCustomAppBarView(customDefaultAppBar)
    }

    /**
     * Visibility is written only when it actually changes.
     */
    override fun adjustCollectionBubbleView(visible: Boolean) {
        binding.collectionBubbleRecyclerView.apply {
            when {
                visible && visibility != View.VISIBLE -> {
                    this.visibility = View.VISIBLE
                }

                !visible && visibility != View.GONE -> {
                    this.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    /**
     * DEFAULT shows the gender toggle and FAVORITES shows the favorites title; other types leave
     * the header as it is. The menu is always invalidated, so its resource matches the current
     * contentType.
     */
    override fun adjustHeader() {
        when (contentType) {
            FilterResult.ContentType.DEFAULT -> showSelectGenderAppBar()
            FilterResult.ContentType.FAVORITES -> {
                val favories = resources.getString(R.string.product_favorites_title)
                changeTitle(favories)
            }
            else -> {}
        }
        activity?.invalidateOptionsMenu()
    }

    override fun changeTitle(title: String) {
        (activity as? MainContract.NavigationActionListener)?.showAppTitle(title)
    }

    /**
     * These indicator getters go through binding, so they throw when no view exists.
     */
    override val loadIndicator: ContentLoadingProgressBar get() {
        return binding.loadProgressView.contentLoadIndicator
    }

    override val loadIndicatorContainer: View get() {
        return binding.loadProgressView.contentLoadIndicatorContainer
    }

    override val loadIndicatorHorizontal: ContentLoadingProgressBar get() {
        return binding.horizontalLoadProgressView.horizontalContentLoadIndicator
    }

    override fun hideContentMessage() {
        binding.noContentView.hide()
    }

    /**
     * Only works when the parent fragment implements ProductControllerNavigationListener;
     * otherwise nothing happens.
     */
    override fun navigateToFilters() {
        (parentFragment as? ProductControllerNavigationListener)?.navigateToFilterView()
    }

    /**
     * The detail intent is built from the variant's productId and id alone.
     */
    override fun navigateToProduct(product: Product, variant: ProductVariant) {
        context?.let {
            val intent = IntentFactory(it).run {
                getShowNewProductDetailViewIntent(productId = variant.productId, variantId = variant.id)
            }
            startActivity(intent)
        }
    }

    /**
     * Inflated without attaching; the fragment manager adds the root to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProductViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both bindings are released, but customDefaultAppBar keeps its lazily created view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _segmentedButtonBinding = null
    }

    /**
     * Unsubscribing here and subscribing in onResume ties the presenter subscription to the
     * resumed state.
     */
    override fun onPause() {
        presenter?.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        presenter?.subscribe()

        // Rebinds every visible row so they show data that changed while the fragment was paused.
        binding.productsRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Tapping the already selected tab resets the filter.
     */
    override fun onTab() {
        presenter?.resetFilter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only on Android 13 and above, PopUpWorkflow checks a system permission, using the popup
        // view and the launcher registered above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.let {
                PopUpWorkflow(configRepository, preferencesRepository, it)
                    .checkSystemPermission(requireActivity(), binding.popupPushNotificationView, requestPermissionLauncher)
            }
        }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Bubble taps are passed straight to the presenter.
        val adapter = CollectionBubbleAdapter { bubble -> presenter?.onCollectionFilterSelected(bubble) }
        binding.collectionBubbleRecyclerView.apply {
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }

        // The Glide request manager is tied to this fragment's lifecycle. The two lambdas forward
        // product selection and like toggling to the presenter.
        val viewAdapter = ProductAdapter(Glide.with(this),
            { product, variant -> presenter?.selectProduct(product, variant) }, { product, variant -> presenter?.toggleLike(product, variant) },
            countryRepository, customerRepository, likeRepository, translationRepository, connectionMonitor)

        // Stable ids let RecyclerView match items to views across the full notifyDataSetChanged in
        // onResume.
        viewAdapter.setHasStableIds(true)
        val gridLayoutManager = getGridLayoutManager()
        // Shares the grid layout manager with the list. Each onLoadMore only asks the presenter
        // for more products; the page and count arguments are ignored.
        endlessRecyclerScrollListener = object: EndlessRecyclerViewScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                presenter?.loadMoreProducts()
            }
        }
        binding.productsRecyclerView.apply {
            this.layoutManager = gridLayoutManager
            this.adapter = viewAdapter
            // Drops any recycled views before the new adapter starts using the pool.
            recycledViewPool.clear()
            addItemDecoration(MarginItemDecoration(space = 6))
            endlessRecyclerScrollListener?.let {
                addOnScrollListener(it)
            }
            // Glide preloads images for up to MAX_PRELOAD items ahead, with the adapter acting as
            // both the model provider and the size provider.
            addOnScrollListener(RecyclerViewPreloader(this@ProductView, viewAdapter, viewAdapter, MAX_PRELOAD))
        }
        // The menu is set up last, once the lists exist, and is bound to this view's lifecycle.
        setupMenu()
    }

    /**
     * The recycler view is read before launching, so the coroutine keeps using this view. The
     * product is found with indexOf, which relies on equals; if it is not shown, nothing is
     * refreshed. Otherwise only that one row is rebound.
     */
    override fun refresh(product: Product, variant: ProductVariant) {
        val productsRecyclerView = binding.productsRecyclerView
        lifecycleScope.launch {
            val adapter = productsRecyclerView.adapter as? ProductAdapter
            adapter?.let {
                val currentProducts = it.currentProducts
                val position = currentProducts.indexOf(product)
                if (position >= 0) {
                    it.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Acts only while resumed and when the first fully visible position is greater than 0.
     * GridLayoutManager extends LinearLayoutManager, so the cast succeeds; a null result counts as
     * 0 and causes no scroll.
     */
    override fun scrollToTop() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if ((binding.productsRecyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0 > 0) {
                binding.productsRecyclerView.scrollToTop()
            }
        }
    }

    /**
     * Stores the type only; the header and menu follow once adjustHeader is called.
     */
    override fun setContentType(contentType: FilterResult.ContentType) {
        this.contentType = contentType
    }

    /**
     * Shown only while the fragment is visible and the target view exists in the activity. With a
     * translation key, the text is fetched and the coachmark's own text is used if that fails;
     * without a key, the own text is used directly.
     */
    override fun showCoachmark(viewId: Int, coachmark: Coachmark) {
        activity?.let { currentActivity ->

            fun displayCoachmark(targetView: View, text: String) {
                // Outer circle alpha is 0.8, and the description is left empty.
                TapTargetView.showFor(currentActivity,
                    TapTarget.forView(targetView, text, "").outerCircleAlpha(0.8F),
                    object : TapTargetView.Listener() {
                        override fun onTargetClick(tapTargetView: TapTargetView) {
                            super.onTargetClick(tapTargetView)
                            presenter?.onTargetClick(coachmark)
                            // callOnClick makes a tap on the highlighted target also trigger the
                            // view's own action.
                            targetView.callOnClick()
                        }

                        override fun onOuterCircleClick(tapTargetView: TapTargetView) {
                            super.onOuterCircleClick(tapTargetView)
                            presenter?.onOuterCircleClick(coachmark, tapTargetView)
                        }

                        override fun onTargetDismissed(tapTargetView: TapTargetView?, userInitiated: Boolean) {
                            super.onTargetDismissed(tapTargetView, userInitiated)
                            presenter?.coachMarkDismissed(coachmark, tapTargetView, userInitiated)
                        }
                    })
            }

            if (isVisible) {
                currentActivity.findViewById<View>(viewId)?.let { targetView ->
                    coachmark.translationKey?.let {
                        translationRepository.getTranslatedStringForKey(it).standardSubscription().subscribe(
                            { translated ->
                                displayCoachmark(targetView, translated)
                            },
                            {
                                displayCoachmark(targetView, coachmark.text)
                            }
                        )
                    } ?: run {
                        displayCoachmark(targetView, coachmark.text)
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the bubble list does not use a CollectionBubbleAdapter.
     */
    override fun showCollectionFilterBubbles(collectionsFilter: List<CollectionFilter>) {
        (binding.collectionBubbleRecyclerView.adapter as? CollectionBubbleAdapter)?.setItems(collectionsFilter)
    }

    override fun showFavoritesCount(count: Int) {
        // Example: 150 favorites give a badge of 99. Invalidating the menu makes onPrepareMenu
        // redraw the badge.
        favBadgeCount = min(count, 99)
        activity?.invalidateOptionsMenu()
    }

    /**
     * The new count shows up in the filter title on the next onPrepareMenu.
     */
    override fun showFilterCount(count: Int) {
        filterCount = count
        activity?.invalidateOptionsMenu()
    }

    /**
     * Reading customDefaultAppBar inflates it on first use. Any gender other than MALE or FEMALE
     * leaves both segments unchecked.
     */
    override fun showGender(gender: Sex) {
        customDefaultAppBar.clearCheck()
        when (gender) {
            Sex.MALE -> segmentedButtonBinding.segmentMan.isChecked = true
            Sex.FEMALE -> segmentedButtonBinding.segmentWoman.isChecked = true
            else -> {
                segmentedButtonBinding.segmentMan.isChecked = false
                segmentedButtonBinding.segmentWoman.isChecked = false
            }
        }
    }

    /**
     * The adapter reports whether its contents changed; a missing adapter counts as changed. Only
     * a reset that really changed the list resets paging and the bubble header.
     */
    override fun showItems(items: List<ProductItem>, colors: List<ColorFilter.Color>,
                           preferHighlight: Boolean, preferSale: Boolean,
                           preferNewIn: Boolean, preferComingSoon: Boolean,
                           bigSale: Boolean, reset: Boolean) {
        val productsRecyclerView = binding.productsRecyclerView
        lifecycleScope.launch {
            val hasChanges = (productsRecyclerView.adapter as? ProductAdapter)?.showItems(
                items, colors,
                preferHighlight, preferSale,
                preferNewIn, preferComingSoon,
                bigSale) ?: true

            // Filter changes?
            if (reset && hasChanges) {
                // View work is forced onto the main thread. Resetting the scroll listener lets
                // paging start again from the top of the new list.
                withContext(Dispatchers.Main) {
                    // Reset scroll listener
                    endlessRecyclerScrollListener?.resetState()

                    // Collapse the collection bubbles when outfits are shown
                    val outfitBubble = items.any { it is OutfitViewModel }
                    // Example: if the items include even one OutfitViewModel, the bubble app bar
                    // collapses; otherwise it expands.
                    binding.collectionBubbleAppBarLayout.setExpanded(!outfitBubble)
                }
            }
        }
    }

    /**
     * Only delegates to the interface's default implementation.
     */
    override fun showLoadIndicator(visible: Boolean, isHorizontal: Boolean) {
        super.showLoadIndicator(visible, isHorizontal)
    }

    /**
     * Confirming opens the login screen; the cancel button has no listener and just closes the
     * dialog.
     */
    override fun showLoginDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.product_detail_favorites_login_title)
                .setMessage(R.string.product_detail_favorites_login_message)
                .setPositiveButton(R.string.product_detail_favorites_login_confirm) { _, _ -> navigateToLogin() }
                .setNegativeButton(R.string.product_detail_favorites_login_cancel, null)
                .show()
        }
    }

    override fun showNetworkErrorMessage() {
        // The retry button hands control back to the presenter.
        binding.noContentView.showView(R.string.startup_failed_offline_message, R.string.button_retry) { presenter?.onRetryButtonClicked() }
    }

    /**
     * FAVORITES shows the no-favorites message with a back button; every other type shows the
     * no-match message with a reset button. Both buttons call resetFilter.
     */
    override fun showNoContentMessage() {
        val messageResId: Int
        val buttonCaptionResId: Int

        when (contentType) {
            FilterResult.ContentType.FAVORITES -> {
                messageResId = R.string.products_no_favorites
                buttonCaptionResId = R.string.button_back
            }

            else -> {
                messageResId = R.string.product_no_product_for_filter
                buttonCaptionResId = R.string.product_filter_reset
            }
        }

        binding.noContentView.showView(messageResId, buttonCaptionResId) { presenter?.resetFilter() }
    }

    /**
     * A null or empty caption hides the view; any other caption is shown.
     */
    override fun showPriceCaption(caption: String?) {
        if (caption.isNullOrEmpty()) {
            binding.priceCaption.visibility = View.GONE
        }
        else {
            binding.priceCaption.text = caption
            binding.priceCaption.visibility = View.VISIBLE
        }
    }

    /**
     * If the presenter arrives after onResume has already run, it is subscribed here at once.
     * Otherwise the next onResume subscribes it.
     */
    override fun setPresenter(presenter: ProductContract.Presenter) {
        this.presenter = presenter

        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            presenter.subscribe()
        }
    }

    /**
     * A grid row has SPAN_AMOUNT_MAX columns, a product takes SPAN_AMOUNT_PRODUCT of them, and
     * MAX_PRELOAD is the number of items Glide preloads ahead.
     */
    companion object {
        private const val SPAN_AMOUNT_PRODUCT = 1
        private const val SPAN_AMOUNT_MAX = 2
        private const val MAX_PRELOAD = 10
    }
}
