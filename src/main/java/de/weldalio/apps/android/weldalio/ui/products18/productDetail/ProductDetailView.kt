/*
 * Shows one product's detail screen as a fragment that acts as the passive view for a presenter.
 * The top area is a horizontal, snapping pager of the variant's media, with a progress bar that
 * follows it. Below it, a bottom sheet holds a detail list that can only scroll while the sheet is
 * expanded. The enter transition is postponed in onCreateView and only started once the media item
 * at scrollPosition has both loaded and become fully visible. The presenter is subscribed from
 * onStart and unsubscribed in onStop, and the presenter pushes content back through the
 * ProductDetailContract.View overrides.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.app.SharedElementCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isInvisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.transition.TransitionSet
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import de.weldalio.apps.android.weldalio.BaseApplication
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.dpToPixel
import de.weldalio.apps.android.weldalio.hide
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.coachmarks.models.Coachmark
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products18.models.Image
import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentProductDetailView18Binding
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginContract
import de.weldalio.apps.android.weldalio.ui.webView.WebViewActivity
import de.weldalio.apps.android.weldalio.util.CrashReporter
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.math.max

/**
 * setPresenter must run before onCreateView, because setupVariantRecyclerView returns early
 * without a layout manager or adapter when there is no presenter. Most view overrides return early
 * unless the lifecycle is at least STARTED, so presenter updates that arrive while the fragment is
 * stopped are dropped rather than queued.
 */
class ProductDetailView : Hilt_ProductDetailView(), ProductDetailContract.View {

    private var _binding: FragmentProductDetailView18Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is non-null; any other
     * access throws IllegalStateException from error().
     */
    private val binding get() = _binding ?: error("Cannot access view in after view destroyed and before view creation")

    /**
     * Kept so that onDestroyView can detach the same callback instance from the bottom sheet
     * behavior before the binding is released.
     */
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private var presenter: ProductDetailContract.Presenter? = null

    private val _loadIndicatorHorizontal: ContentLoadingProgressBar? = null

    @Inject
    lateinit var connectionMonitor: ConnectionMonitor

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var likeRepository: LikeRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    /**
     * Set once per transition cycle, by the adapter's load callback, when the media at
     * scrollPosition has loaded. compareAndSet(false, true) ensures only the first such callback
     * triggers evaluateTransition.
     */
    val transitionImageLoaded = AtomicBoolean()
    /**
     * Set on the first scroll event that reports a fully visible item; together with
     * transitionImageLoaded, it gates startPostponedEnterTransition. Both flags are reset in
     * scrollToPosition.
     */
    val transitionImageVisible = AtomicBoolean()
    /**
     * Adapter position of the media item that the shared element transition targets. It is
     * NO_POSITION (-1) until set, and while it stays that way the layout listener does nothing and
     * evaluateTransition can never match.
     */
    var scrollPosition = NO_POSITION
    /**
     * Created lazily in preloadImage from the activity and cleared in onDestroy; this is separate
     * from the Glide request manager handed to the variant adapter.
     */
    var glide: RequestManager? = null
    /**
     * Set by showProductDetailImage so that the next setupVariantRecyclerView, when the view is
     * rebuilt after returning, removes the item animator and resets the flag.
     */
    private var transitioned = false

    override val loadIndicatorHorizontal: ContentLoadingProgressBar? get() = _loadIndicatorHorizontal

    /**
     * These read _binding instead of binding, so they yield null rather than throwing when no view
     * exists.
     */
    override val loadIndicator: ContentLoadingProgressBar? get() = _binding?.loadProgressView?.contentLoadIndicator

    override val loadIndicatorContainer: View? get() = _binding?.loadProgressView?.contentLoadIndicatorContainer

    /**
     * Registered by scrollToPosition and removed by evaluateTransition once the enter transition
     * starts. On every layout pass in between, it pulls the pager back to scrollPosition.
     */
    private val layoutChangeListener = object: View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            val itemPosition = scrollPosition
            val recyclerView = binding.productItemProductVariantRecyclerView
            val layoutManager = recyclerView.layoutManager
            // The position is checked against the adapter's item count as well as NO_POSITION, so
            // a stale scrollPosition, for example 5 with only 3 media items, is ignored instead of
            // scrolling out of range.
            if (layoutManager == null || recyclerView.adapter == null
                || itemPosition == NO_POSITION || itemPosition < 0 || itemPosition >= recyclerView.adapter!!.itemCount
            ) {
                // recyclerView is not setup yet
                return
            }

            val targetChild = layoutManager.findViewByPosition(itemPosition)
            // With completelyVisible false and acceptEndPointInclusion true, the layout manager
            // reports a child as visible when it overlaps the padded bounds or touches an edge. A
            // scroll is requested when the child is not laid out at all or when that check passes.
            if (targetChild == null || layoutManager.isViewPartiallyVisible(
                    targetChild, false, true
                )
            ) {
                // Posted rather than called directly, because requesting a scroll from inside a
                // layout callback would start a new layout while the current pass is still
                // running.
                recyclerView.post {
                    recyclerView.scrollToPosition(
                        itemPosition
                    )
                }
            }
        }
    }

    /**
     * Starts a fresh transition cycle. It clears both readiness flags so evaluateTransition waits
     * for a new load and a new visibility event, then keeps the pager pinned to scrollPosition
     * through the layout listener.
     */
    private fun scrollToPosition() {
        transitionImageLoaded.set(false)
        transitionImageVisible.set(false)

        binding.productItemProductVariantRecyclerView.addOnLayoutChangeListener(layoutChangeListener)
    }

    /**
     * Attach the callback that adjusts the bottom sheet content while it slides or changes state.
     */
    private fun setupBottomSheet() {
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(binding.scrollView)
        val callback = CustomBottomSheetCallback(requireContext(), lifecycle, binding.productDetailRecyclerView)
        bottomSheetBehavior.addBottomSheetCallback(callback)
        bottomSheetCallback = callback
    }

    /**
     * Builds the detail list inside the bottom sheet. Every adapter callback is forwarded to the
     * presenter, so user actions do nothing while no presenter is set. The list begins
     * unscrollable, and CustomBottomSheetCallback enables scrolling only in STATE_EXPANDED.
     */
    private fun setupBottomSheetContent(view: View) {

        val recyclerView = binding.productDetailRecyclerView
        // scrolling stays disabled until the bottom sheet is expanded
        val layoutManager = ScrollAwareLinearLayoutManager(view.context).apply { canScroll = false }
        recyclerView.layoutManager = layoutManager

        // onRequestLike returns false when presenter is null, so the adapter sees a refused like
        // request rather than a missing answer.
        val adapter = ProductDetailBottomSheetAdapter(
            onSelectVariant = { variant ->
                presenter?.selectVariant(null, variant, true)
            },
            onLike = { presenter?.likeActionButtonPressed() },
            onRequestLike = { presenter?.onRequestLike() ?: false },
            onShare = { presenter?.shareActionButtonPressed() },
            onSelectProduct = { variant -> presenter?.selectProduct(variant) },
            onShowMaterialInfo = { variant -> presenter?.showMaterialInfo(variant) },
            onToggleMaterialHeader = { expanded -> presenter?.expandMaterialInfo(expanded) },
            onToggleModelSizeHeader = { expanded -> presenter?.expandModelSizeInfo(expanded) },
            onToggleDisposalNote = { expanded -> presenter?.expandDisposalNote(expanded) },
            viewScope = lifecycleScope,
            customerRepository = customerRepository,
            countryRepository = countryRepository,
            configRepository = configRepository,
            likeRepository = likeRepository,
            translationRepository = translationRepository,
            connectionMonitor = connectionMonitor,
        )
        recyclerView.adapter = adapter

        // Turned off so the list does not pass its scroll to the bottom sheet behavior; dragging
        // the sheet and scrolling the list stay separate.
        recyclerView.isNestedScrollingEnabled = false
        // This decoration's topPadding is rewritten on every sheet slide by
        // CustomBottomSheetCallback.onSlide, which looks it up by type among the list's
        // decorations.
        recyclerView.addItemDecoration(IndexPaddingItemDecoration())
    }

    private fun setupMenu() {
        // Bound to viewLifecycleOwner with RESUMED, so the share entry appears only while the view
        // is resumed and is removed when the view is destroyed; re-adding it on each onViewCreated
        // does not stack duplicates.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.share_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Consumes only the share item; returning false for anything else lets other
                    // menu providers or the activity handle it.
                    return if (menuItem.itemId == R.id.menu_action_share) {
                        presenter?.shareActionButtonPressed()
                        true
                    } else {
                        false
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }

    private fun setupTransitionCallback() {
        // The same set is used for the exit and shared element return animations, so the image's
        // position, scale and matrix change together when navigating away and back.
        val transition = TransitionSet()
            .addTransition(ChangeTransform())
            .addTransition(ChangeImageTransform())

        exitTransition = transition
        sharedElementReturnTransition = transition

        // Decides which view represents the shared element when leaving this fragment. If no
        // ViewHolder exists at scrollPosition, nothing is mapped and the framework proceeds
        // without a shared element.
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: List<String>,
                sharedElements: MutableMap<String, View?>,
            ) {
                // Locate the ViewHolder for the current scroll position.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
                // findViewHolderForAdapterPosition only finds holders that are currently laid out,
                // so an item scrolled off screen yields null here.
                val selectedViewHolder = binding.productItemProductVariantRecyclerView
                    .findViewHolderForAdapterPosition(scrollPosition)

                if (selectedViewHolder == null) {
                    // The flag and the mapped count recorded below are attached to crash reports,
                    // showing whether a later transition problem followed a cancelled mapping.
                    CrashReporter["onMapSharedElementsCanceled"] = true
                    return
                } else {
                    CrashReporter["onMapSharedElementsCanceled"] = false
                }

                // Map the first shared element name to the child view.
                val view: View? = when(selectedViewHolder) {
                    is ProductVariantAdapter.ImageViewHolder -> selectedViewHolder.photoView
                    is ProductVariantAdapter.VideoViewHolder -> {
                        // once the player has left the idle state, show the player, otherwise show the preview
                        if ((selectedViewHolder.getPlaybackState() ?: 0) > Player.STATE_IDLE) {
                            selectedViewHolder.playerView
                        } else {
                            selectedViewHolder.previewImageView
                        }
                    }
                    else -> null
                }

                // Only the first requested name is mapped; any further names in the list are left
                // unmapped.
                if (view != null) {
                    sharedElements[names[0]] = view
                }

                CrashReporter["nMappedSharedElements"] = sharedElements.size
            }
        })
    }

    private fun setupVariantRecyclerView() {
        // Without a presenter the pager gets no layout manager, adapter, scroll listeners or snap
        // helper. The transition readiness flags then never become true, so the postponed enter
        // transition is never started from this class.
        val playerRegistry = presenter?.getPlayerRegistry() ?: return
        val activity = this.activity

        // The layout pass is wrapped so that an IndexOutOfBoundsException, which can occur when
        // the adapter data changes during layout, is reported to CrashReporter instead of crashing
        // the app.
        val linearLayoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (exception: IndexOutOfBoundsException) {
                    CrashReporter.logException(exception)
                }
            }
        }

        val recyclerView = binding.productItemProductVariantRecyclerView
        recyclerView.layoutManager = linearLayoutManager

        val glide = Glide.with(this)

        // The third argument handles media taps through the presenter. The fourth is called with a
        // media source when it has been loaded, and it drives the transitionImageLoaded half of
        // the enter transition gate.
        val adapter = ProductVariantAdapter(
                glide,
                playerRegistry,
                { sender -> presenter?.onImageTapped(sender) },
                { mediaSource ->
                    val layoutManager = recyclerView.layoutManager
                    // Loads that arrive before the layout manager is attached, or while the
                    // fragment is below STARTED, are ignored and do not set the loaded flag.
                    if (layoutManager !is LinearLayoutManager) return@ProductVariantAdapter

                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@ProductVariantAdapter
                    val adapter = recyclerView.adapter as? ProductVariantAdapter
                    // Only the load of the item at scrollPosition counts. For example, if
                    // scrollPosition is 2, the load of item 0 is ignored, and the load of item 2
                    // sets the flag once and then checks whether the item is visible too.
                    if (adapter != null && adapter.mediaSources.indexOf(mediaSource) == scrollPosition && transitionImageLoaded.compareAndSet(false, true)) {
                        evaluateTransition(scrollPosition)
                    }
                },
                connectionMonitor = connectionMonitor,
        )
        recyclerView.adapter = adapter

        val progressIndicator = binding.progressIndicator
        // One-shot listener that marks the first fully visible item and evaluates the transition
        // for it. After the flag flips, later scrolls do nothing here until scrollToPosition
        // resets it.
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                val adapterItemCount = recyclerView.adapter?.itemCount ?: 0
                // The range includes adapterItemCount itself;
                // findFirstCompletelyVisibleItemPosition returns -1 (NO_POSITION) when no item is
                // fully visible, which fails this check.
                if (position in 0..adapterItemCount) {
                    if (transitionImageVisible.compareAndSet(false, true)) {
                        evaluateTransition(position)
                        progressIndicator.max = adapterItemCount
                        progressIndicator.setProgress(position + 1, true)
                    }
                }
            }
        })

        // Runs on every scroll and reports the fully visible page to the presenter. Progress is
        // 1-based, so page index 2 of 5 items shows 3 of a maximum of 5.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                if (position >= 0) {
                    presenter?.onSelectImage(position)
                    progressIndicator.setProgress(position + 1, true)
                }
            }
        })

        // Makes the horizontal list stop on exactly one page after a fling, which is why the first
        // fully visible position matches the shown page.
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        // after a shared element transition, item animations are disabled
        if (transitioned) {
            // Reset at once so that only the first rebuild after showProductDetailImage loses its
            // item animator.
            transitioned = false
            recyclerView.itemAnimator = null
        }
    }

    private fun toggleLikeButton(liked : Boolean) {
        // The like state is shown only by tinting the icon with SRC_IN: red when liked, light grey
        // otherwise.
        val color = if (liked) R.color.nyRedFavorite else R.color.nyGreyLight
        @ColorInt val intColor = ResourcesCompat.getColor(resources, color, null)
        binding.productItemLikeButton.setColorFilter(intColor, PorterDuff.Mode.SRC_IN)
    }

    /////////// View Overrides ///////////
    override fun collapseBottomSheet() {
        // Does nothing when no view exists. Otherwise it scrolls the detail list back to the top
        // before collapsing, so the sheet opens at the first item next time.
        val binding = _binding ?: return
        binding.productDetailRecyclerView.scrollToPosition(0)
        BottomSheetBehavior.from(binding.scrollView).state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun enableAppBarScrolling(enabled: Boolean) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        // MATCH_PARENT lets the detail list fill the sheet, while WRAP_CONTENT sizes it to its
        // items; requestLayout applies the change immediately.
        binding.productDetailRecyclerView.layoutParams.height = if (enabled) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        binding.productDetailRecyclerView.requestLayout()
    }

    /**
     * Called from both the load callback and the visibility listener, because either event may
     * come last. The transition starts only when the position is scrollPosition and both flags are
     * set, so the second event to arrive triggers it.
     */
    fun evaluateTransition(newPosition: Int) {
        if (newPosition == scrollPosition
            && transitionImageLoaded.get()
            && transitionImageVisible.get()
        ) {
            // The listener is removed first so that later layouts no longer force the pager back
            // to scrollPosition after the enter transition has started.
            binding.productItemProductVariantRecyclerView.removeOnLayoutChangeListener(layoutChangeListener)
            startPostponedEnterTransition()
        }
    }

    override fun goToStoreLocator() {
        startActivity(IntentFactory(requireContext()).createActionIntent(MenuAction.START_STORE_LOCATOR))
    }

    override fun hideContentMessage() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        binding.productDetailNoContentView.hide()
    }

    override fun navigateToMaterialInfo(productVariant: ProductVariant) {
        val intent = IntentFactory(requireContext()).createEPRIntent(productVariant)
        startActivity(intent)
    }

    override fun navigateToProduct(variant: ProductVariant) {
        context?.let { context ->
            val intent = IntentFactory(context).getShowNewProductDetailViewIntent(variant.productId, variant.id)
            startActivity(intent)
        }
    }

    override fun navigateToProducts() {
        // Navigation is delegated to the parent fragment; if the parent does not implement
        // ProductDetailNavigationListener, the call is silently ignored.
        val listener = parentFragment as? ProductDetailNavigationListener ?: return
        listener.navigateToProducts()
    }

    override fun navigateToUrl(url: String) {
        // The extra is read by WebViewActivity under WEB_VIEW_SHOW_EXTERNAL and is set on every
        // URL opened from this screen.
        val intent = IntentFactory(requireContext()).createWebIntent(url).apply {
            putExtra(WebViewActivity.WEB_VIEW_SHOW_EXTERNAL, true)
        }
        startActivity(intent)
    }

    override fun navigateToUserLogin() {
        val intent = IntentFactory(requireContext()).createActionIntent(MenuAction.START_PROFILE)
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The order matters. The pager set-up needs the presenter and the binding, the sheet
        // callback needs the detail list's layout manager from setupBottomSheetContent, and the
        // enter transition is postponed last, until evaluateTransition releases it.
        _binding = FragmentProductDetailView18Binding.inflate(inflater, container, false)
        setupVariantRecyclerView()
        setupBottomSheetContent(binding.root)
        setupBottomSheet()
        setupTransitionCallback()
        postponeEnterTransition()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference lets preloadImage create a new request manager if the fragment is
        // used again.
        glide = null
    }

    override fun onDestroyView() {
        // The callback must be detached while the binding still exists, because the binding getter
        // throws once _binding is null.
        bottomSheetCallback?.let { callback ->
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(binding.scrollView)
            bottomSheetBehavior.removeBottomSheetCallback(callback)
        }

        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The hosting activity must implement MainContract.NavigationActionListener; any other
     * activity causes a ClassCastException here.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainContract.NavigationActionListener).showAppTitle(BaseApplication.applicationName)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the presenter is only subscribed while the fragment is visible;
        // setPresenter covers the case where it is set after onStart.
        presenter?.subscribe()
    }

    override fun onStop() {
        super.onStop()
        presenter?.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on a first creation does the presenter get onViewReady and the transition cycle get
        // started. After a state restore neither happens, so the enter transition is not released
        // by this path.
        if (savedInstanceState == null) {
            presenter?.onViewReady()
            scrollToPosition()
        }

        // the close button acts like back navigation
        binding.transparentBarCloseButton.navUpButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Installed on every view creation; because the provider is bound to the view lifecycle,
        // the previous one was removed with the old view.
        setupMenu()
    }

    override fun preloadImage(image: Image) {
        // Glide is only created on first use, and only while an activity is attached; without one
        // the preload is skipped.
        if (glide == null) {
            activity?.let { activity -> glide = Glide.with(activity) }
        }
        // DiskCacheStrategy.DATA stores the original downloaded data, so later requests for the
        // same URL can decode it from disk instead of downloading it again.
        glide?.let { glide ->
            glide
                .load(image.getImageUrl())
                ?.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                ?.preload()
        }
    }

    override fun setBottomSheetHeight(withCaption: Boolean) {
        context?.let {
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(binding.scrollView)
            // Starts from the dimension resource, in pixels, as the base peek height without a
            // caption.
            var dimension =
                it.resources.getDimension(R.dimen.product_detail_peek_height).toInt()
            if (withCaption) {
                // Adds room for four lines of 11sp text, scaled by fontScale. For example, if 11sp
                // converts to 33px and fontScale is 1.0, the peek height grows by 132px.
                val fontInPixel =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, it.resources.displayMetrics)
                // calculating the fontSize and add this to the peekHeight to make space for the caption
                dimension += (resources.configuration.fontScale * (4 * fontInPixel)).toInt()
            }
            // Applied even when withCaption is false, which resets the peek height to the base
            // dimension.
            bottomSheetBehavior.peekHeight = dimension
        }
    }

    override fun shareProduct(intent: Intent) {
        // Any exception from launching the chooser, such as when no app can handle the share
        // intent, is logged rather than shown or rethrown.
        try {
            startActivity(Intent.createChooser(intent, resources.getText(R.string.send_to)))
        } catch (exception: Exception) {
            CrashReporter.logException(exception)
        }
    }

    override fun showCoachmark(viewId: Int, nextCoachmark: Coachmark) {
        // Shows a spotlight on targetView and reports each outcome to the presenter with
        // nextCoachmark, so the presenter can chain to the next coachmark.
        fun displayCoachmark(targetView: View, text: String) {
            TapTargetView.showFor(
                activity,
                TapTarget.forView(targetView, text, "")
                    .outerCircleAlpha(0.8f),
                object : TapTargetView.Listener() {
                    override fun onOuterCircleClick(view: TapTargetView) {
                        super.onOuterCircleClick(view)
                        presenter?.onOuterCircleClick(nextCoachmark, view)
                    }
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        presenter?.onTargetClick(nextCoachmark)
                        // After telling the presenter, the target view's own click listener is
                        // triggered, so tapping the spotlight also performs the highlighted
                        // action.
                        targetView.callOnClick()
                    }
                    override fun onTargetDismissed(view: TapTargetView, userInitiated: Boolean) {
                        super.onTargetDismissed(view, userInitiated)
                        presenter?.coachMarkDismissed(nextCoachmark, view, userInitiated)
                    }
                },
            )
        }

        // Skipped when the fragment is not visible; the view is then searched for in the whole
        // activity, so viewId may belong to a view outside this fragment.
        if (!isVisible) {
            return
        }
        activity?.findViewById<View>(viewId)
            ?.let { targetView ->
                if (nextCoachmark.translationKey != null) {
                    // When translation fails, the untranslated coachmark text is shown instead, so
                    // the coachmark is displayed in both cases.
                    val disposable = translationRepository.getTranslatedStringForKey(nextCoachmark.translationKey)
                        .standardSubscription()
                        .subscribe(
                            { translatedKey -> displayCoachmark(targetView, translatedKey) },
                            { displayCoachmark(targetView, nextCoachmark.text) },
                        )
                    // The subscription is tied to the view lifecycle, so a translation that
                    // arrives after the view is destroyed does not try to show a coachmark.
                    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
                    })
                } else {
                    displayCoachmark(targetView, nextCoachmark.text)
                }
            }
    }

    override fun showConnectionErrorMessage() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        // The retry button calls onReloadPressed on the presenter, which is expected to load the
        // product again.
        binding.productDetailNoContentView.showView(
            R.string.startup_failed_offline_message,
            R.string.button_retry,
        ) { presenter?.onReloadPressed() }
    }

    override fun showLoadIndicator(visible: Boolean, horizontal: Boolean) {
        super.showLoadIndicator(visible, horizontal)
    }

    override fun showLoginToLikeMessage() {
        context?.let { context ->
            val intent = IntentFactory(context).getLoginProfileIntent(ProfileLoginContract.EntryContext.Like)
            startActivity(intent)
        }
    }
    /**
     * Unlike the connection error view, this one's button sends the user back to the product list
     * through onBackToProductsPressed.
     */
    override fun showMissingContentMessage() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        binding.productDetailNoContentView.showView(
            R.string.product_not_available_text,
            R.string.product_not_available_button,
        ) { presenter?.onBackToProductsPressed() }
    }

    override fun showProductDetailImage(sender: View, product: Product, variant: ProductVariant, image: MediaSource) {
        (parentFragment as? ProductDetailNavigationListener)
            ?.showProductDetailImageView(sender, product, variant, image)
        // Marks that a shared element transition was started from here, so the rebuilt pager
        // disables item animations on return.
        transitioned = true
    }

    override fun showVariant(
        defaultImage: MediaSource?,
        variant: ProductVariant,
        product: Product,
        bigSale: Boolean,
        isLiked: Boolean,
        bottomSheetViewModel: List<ProductDetailBottomSheetModel>
    ) {
        // Updates that arrive before onStart or after onStop are dropped completely; the presenter
        // must push the variant again after subscribe.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        // The listener is replaced on each call, so the like button always acts on the most
        // recently shown variant.
        binding.productItemLikeButton.setOnClickListener {
            presenter?.likeActionButtonPressed(variant)
        }
        toggleLikeButton(isLiked)

        val variantMedia = variant.sortedMedia

        val mediaCount = variantMedia.size

        binding.progressIndicator.max = mediaCount
        binding.progressIndicator.setProgress(1, true)
        // The progress bar keeps its space but is hidden when the variant has one media item or
        // none.
        binding.progressIndicator.isInvisible = mediaCount <= 1

        val variantAdapter = binding.productItemProductVariantRecyclerView.adapter as? ProductVariantAdapter
        // The media list is set inside a coroutine, so it can be applied after the scroll below
        // has been requested.
        lifecycleScope.launch {
            variantAdapter?.setMediaSources(variantMedia)
        }

        // The presenter's defaultImage takes priority; otherwise the first media item is used.
        // When neither exists, the pager is not scrolled.
        val showMediaSource = defaultImage
            ?: variantMedia.firstOrNull()

        if (showMediaSource != null) {
            val index = variantMedia.indexOf(showMediaSource)
            if (index >= 0) {
                binding.productItemProductVariantRecyclerView.scrollToPosition(index)
            }
        }

        if (variant.tag != null) {
            // blockingGet waits on the calling thread until the tag translation arrives, then the
            // tag is uppercased with Locale.ROOT, so the result does not depend on the device
            // language.
            val tag = translationRepository.getTranslatedStringForKey(variant.tag!!).blockingGet().uppercase(Locale.ROOT)

            binding.productItemVariantTag.text = tag
            binding.productItemVariantTag.visibility = View.VISIBLE

            // The big-sale text style needs all four conditions. For example, a discounted variant
            // during bigSale that is marked newIn still gets the normal style.
            val tagFont = if (variant.hasDiscount && bigSale && !variant.comingSoon && !variant.newIn) {
                R.style.NY_TextAppearance_Product_Detail_Tag_BigSale
            } else {
                R.style.NY_TextAppearance_Product_Detail_Tag
            }

            TextViewCompat.setTextAppearance(binding.productItemVariantTag, tagFont)

            // The sale background ignores bigSale: any discounted variant that is neither
            // comingSoon nor newIn gets it, and all other variants get black.
            val colorId = if (variant.hasDiscount && !variant.comingSoon && !variant.newIn) {
                R.color.saleTagBackground
            } else {
                R.color.nyBlack
            }

            @ColorInt val intColor = ResourcesCompat.getColor(binding.productItemVariantTag.resources, colorId, null)
            binding.productItemVariantTag.setBackgroundColor(intColor)
        } else {
            binding.productItemVariantTag.text = null
            binding.productItemVariantTag.visibility = View.INVISIBLE
        }

        (binding.productDetailRecyclerView.adapter as? ProductDetailBottomSheetAdapter)
            ?.setViewModel(bottomSheetViewModel)

        // Also waits synchronously for the translated product name before setting the title.
        binding.transparentBarCloseButton.navTitle.text = translationRepository.getTranslatedString(product).blockingGet()
    }

    /**
     * If the fragment is already started, this subscribes at once. Otherwise onStart subscribes,
     * and onStop unsubscribes.
     */
    override fun setPresenter(presenter: ProductDetailContract.Presenter?) {
        this.presenter = presenter
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            this.presenter?.subscribe()
        }
    }

    // //////// Custom Classes ////////////
    private class CustomBottomSheetCallback(
        val context: Context,
        val lifecycle: Lifecycle,
        val detailRecyclerView: RecyclerView,
    ) : BottomSheetBehavior.BottomSheetCallback() {

        /**
         * Read once from resources, in pixels; it scales the top inset that onSlide applies to the
         * detail list.
         */
        private val barHeight: Float = context.resources.getDimension(R.dimen.toolbar_height)

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Negative offsets, which occur between the collapsed and hidden states, leave the
            // padding unchanged.
            if (slideOffset < 0) return
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

            // The inset grows with the slide minus a 20dp allowance, then is clamped at zero. For
            // example, with barHeight 168px and 20dp equal to 60px, an offset of 1.0 gives 108px,
            // while 0.3 gives 50.4 - 60, which is clamped to 0.
            val insetOffset = max(0f, slideOffset * barHeight - 20.dpToPixel(context)).toInt()

            // Every IndexPaddingItemDecoration on the list gets the same padding, and the list is
            // invalidated after each one.
            for (i in 0 until detailRecyclerView.itemDecorationCount) {
                (detailRecyclerView.getItemDecorationAt(i) as? IndexPaddingItemDecoration)?.apply {
                    topPadding = insetOffset
                    detailRecyclerView.invalidateItemDecorations()
                }
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Scrolling is enabled only in STATE_EXPANDED; collapsed, dragging, settling and every
            // other state keep the detail list locked.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
            (detailRecyclerView.layoutManager as? ScrollAwareLinearLayoutManager)?.apply {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        canScroll = true
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        canScroll = false
                    }

                    else -> {
                        canScroll = false
                    }
                }
            }
        }
    }

    /**
     * Lets the bottom sheet callback lock the list. When canScroll is false, both directions
     * report false, so the list ignores scroll gestures; otherwise the normal LinearLayoutManager
     * answer is used.
     */
    private class ScrollAwareLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

        /**
         * Defaults to true, but setupBottomSheetContent sets it to false because the sheet starts
         * collapsed.
         */
        var canScroll = true

        override fun canScrollHorizontally(): Boolean {
            return if (canScroll) {
                super.canScrollHorizontally()
            } else {
                false
            }
        }

        override fun canScrollVertically(): Boolean {
            return if (canScroll) {
                super.canScrollVertically()
            } else {
                false
            }
        }
    }
}
