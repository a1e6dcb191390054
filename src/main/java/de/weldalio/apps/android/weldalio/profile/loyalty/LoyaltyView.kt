/*
 * A fragment that shows the user's loyalty status: a collapsible profile header with image, name
 * and animated point counters above a RecyclerView list of the remaining status items. A presenter
 * feeds it through the show and navigate methods and gets user actions back. The presenter is
 * subscribed while the fragment is resumed and unsubscribed on pause. Navigation goes to the
 * parent fragment or activity when they implement the matching listener. The header's collapse
 * progress drives a listener that measures the layout once and then moves, scales and fades the
 * header views. The fully collapsed state is stored in preferences and restored when the view is
 * next created.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.snackbar.Snackbar

import dagger.hilt.android.AndroidEntryPoint

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentProfileViewBinding
import de.weldalio.apps.android.weldalio.dpToPixel
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.profile.ProfileControllerNavigationListener
import de.weldalio.apps.android.weldalio.profile.viewModels.ImageHolder
import de.weldalio.apps.android.weldalio.scrollToTop
import de.weldalio.apps.android.weldalio.setImage
import de.weldalio.apps.android.weldalio.util.PopUpWorkflow

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoyaltyView : LoyaltyContract.View, Hilt_LoyaltyView() {

    /**
     * Valid only between onCreateView, which sets the backing field, and onDestroyView, which
     * clears it; any access outside that window throws instead of touching a stale view hierarchy.
     */
    private val binding get() = _binding ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    // Lifecycle persistent fields
    private var _presenter: LoyaltyContract.Presenter? = null
    /**
     * Mirrors the stored collapsed preference: it is loaded in onViewCreated and set to true by
     * the progress listener, which writes the preference only while this is still false, so the
     * write happens once per change rather than on every progress event.
     */
    private var startProfileCollapsed = false

    // Lifecycle volatile fields
    private var _binding: FragmentProfileViewBinding? = null
    /**
     * Read by onPrepareMenu each time the menu is prepared; showCardBadgeCount is the only place
     * that changes it.
     */
    private var cardBadgeCount = 0
    private var _loadIndicatorContainer: View? = null

    /**
     * Backing fields for the load indicator properties are set from outside through the setters
     * below; a null value means that indicator is absent.
     */
    override val loadIndicatorContainer get() = _loadIndicatorContainer

    fun setLoadIndicatorContainer(loadIndicatorContainer: View?) {
        this._loadIndicatorContainer = loadIndicatorContainer
    }

    private var _loadIndicator: ContentLoadingProgressBar? = null

    override val loadIndicator get() = _loadIndicator

    /**
     * Set-method for load indicator.
     *
     * @param loadIndicator The load indicator widget.
     */
    fun setLoadIndicator(loadIndicator: ContentLoadingProgressBar?) {
        this._loadIndicator = loadIndicator
    }

    private var _loadIndicatorHorizontal: ContentLoadingProgressBar? = null

    override val loadIndicatorHorizontal get() = _loadIndicatorHorizontal

    /**
     * Set-method for load indicator.
     *
     * @param loadIndicatorHorizontal The load indicator widget.
     */
    fun setLoadIndicatorHorizontal(loadIndicatorHorizontal: ContentLoadingProgressBar?) {
        this._loadIndicatorHorizontal = loadIndicatorHorizontal
    }

    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * created, which the Activity Result API requires; the launcher is passed to the permission
     * workflow in onViewCreated.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // The permission result is not evaluated here.
    }

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    override val presenter get() = _presenter

    override fun setPresenter(presenter: LoyaltyContract.Presenter?) {
        this._presenter = presenter
        // If the fragment is already resumed, onResume has already run and will not subscribe this
        // new presenter, so it is subscribed here; otherwise onResume does it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment manager attaches the
        // returned root itself.
        _binding = FragmentProfileViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed lets the view hierarchy be collected
        // while the fragment instance lives on, for example on the back stack.
        _binding = null
    }

    override fun onTab() {
        presenter?.onRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Paired with unsubscribe in onPause, so the presenter only pushes updates while the
        // fragment is in the foreground.
        presenter?.subscribe()
    }

    override fun onPause() {
        super.onPause()
        presenter?.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The permission popup workflow runs only on API levels above S_V2; on older devices it is
        // skipped entirely.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            PopUpWorkflow(configRepository, preferencesRepository, requireContext())
                .checkSystemPermission(this.requireActivity(), binding.popupPushNotificationView, requestPermissionLauncher)
        }

        // Define and set RecyclerView layout manager.
        val layoutManager = LinearLayoutManager(context)
        binding.userProfileRecyclerView.layoutManager = layoutManager

        // The adapter starts empty and is filled by showModel.
        binding.userProfileRecyclerView.adapter = LoyaltyAdapter()

        val animator = binding.userProfileRecyclerView.itemAnimator
        // Turning off change animations stops rows from cross-fading each time showModel pushes
        // updated items into existing positions.
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }

        val dividerItemDecoration = DividerItemDecoration(binding.userProfileRecyclerView.context, layoutManager.orientation)
        binding.userProfileRecyclerView.addItemDecoration(dividerItemDecoration)
        // The custom divider drawable replaces the default one only when it resolves; otherwise
        // the decoration keeps its default drawable.
        val divider = ResourcesCompat.getDrawable(resources, R.drawable.ny_divider, null)
        if (null != divider) {
            dividerItemDecoration.setDrawable(divider)
        }
        binding.fragmentLoyaltyProfile.profileEditButton.setImage(ImageHolder(R.drawable.ic_edit_profile))
        // Links header collapse progress to appbarProgressListener, which drives every header
        // animation further down.
        binding.fragmentLoyaltyProfile.profileHeader.addProgressListener(appbarProgressListener)

        // The collapsed state is restored once the fragment is at least created when this check
        // runs.
        lifecycleScope.launch {
            // Runs in a coroutine so the stored preference can be read without blocking view
            // creation; the state check guards the case where the coroutine resumes after the
            // lifecycle has dropped below CREATED.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                // Read previous status of toolbar
                startProfileCollapsed = preferencesRepository.readBooleanValueWithKey(PreferencesRepository.LOYALTY_PROFILE_COLLAPSED_KEY, false)
                // Expands the app bar when the stored value is false and collapses it when true,
                // animated; the resulting progress events feed appbarProgressListener.
                binding.userProfileAppbar.setExpanded(!startProfileCollapsed, true)
            }
        }

        binding.fragmentLoyaltyProfile.profileEditButton.setOnClickListener {
            presenter?.onEditProfile()
        }

        setupMenu()
    }

    override fun changeBannerVisibility(visible: Boolean) {
        binding.bannerDoi.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Inflates the menu and does preparations.
     */
    private fun setupMenu() {
        // Bound to viewLifecycleOwner with RESUMED, the provider is added when the view is resumed
        // and removed when it falls below that state or is destroyed, so the menu never outlives
        // the view.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                /**
                 * Creates the menu.
                 *
                 * @param menu The menu.
                 * @param menuInflater The menu inflater.
                 */
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.loyalty_profile_menu, menu)
                }

                /**
                 * Prepares the menu: assigns badge, binds events.
                 *
                 * @param menu The menu.
                 */
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)

                    val itemCard = menu.findItem(R.id.loyalty_profile_menu_action_card)

                    if (null != itemCard) {
                        // The card item uses a custom action view, and the badge is a child text
                        // view found inside it; without an action view or badge the badge step is
                        // skipped.
                        val badgeView: AppCompatTextView? = itemCard.actionView?.findViewById(R.id.action_badge)

                        if (null != badgeView) {
                            val badgeCount = this@LoyaltyView.cardBadgeCount

                            // Show or hide the badge based on badge count
                            badgeView.text = badgeCount.toString()
                            // INVISIBLE rather than GONE keeps the badge's space in the action
                            // layout, so the icon does not shift when the count drops to zero.
                            badgeView.visibility = if (badgeCount > 0) View.VISIBLE else View.INVISIBLE

                            // Because onPrepareMenu runs after every invalidateMenu, each call to
                            // showCardBadgeCount with a positive count replays this bounce, but
                            // only while the fragment is added.
                            if (this@LoyaltyView.isAdded && badgeView.visibility == View.VISIBLE) {
                                val scale = ScaleAnimation(
                                    1f,
                                    1.4f,
                                    1f,
                                    1.4f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f
                                )
                                // Scales from 1 to 1.4 around the badge centre; one repeat in the
                                // default restart mode plays the one-second bounce twice, two
                                // seconds in all.
                                scale.repeatCount = 1
                                scale.interpolator = AnimationUtils.loadInterpolator(
                                    context,
                                    android.R.anim.bounce_interpolator
                                )
                                scale.duration = 1000
                                badgeView.startAnimation(scale)
                            }
                        }

                        // Clicks on a custom action view do not reach onMenuItemSelected by
                        // themselves, so they are routed there by hand.
                        itemCard.actionView?.setOnClickListener {
                            onMenuItemSelected(itemCard)
                        }
                    }
                }

                /**
                 * Handles menu action being selected.
                 *
                 * @param menuItem The menu item that was selected.
                 *
                 * @return Was a click action?
                 */
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Returns true only for the card item, marking the event as consumed; any
                    // other item returns false and is left to other menu handlers.
                    return if (menuItem.itemId == R.id.loyalty_profile_menu_action_card) {
                        presenter?.showLoyaltyCard()
                        true
                    } else {
                        false
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Sets up info and button action text as well as button click action the banner button.
     *
     * @param infoText The text to be shown as info text.
     * @param actionButtonText The text to be shown on the button. If no text is given, the button
     * is hidden.
     */
    override fun setOptInBanner(infoText: String, actionButtonText: String?) {
        binding.bannerDoi.bannerDoiTextViewInfo.text = infoText
        // The close listener is set on every call whether or not the action button is shown.
        binding.bannerDoi.bannerDoiButtonClose.setOnClickListener {
            presenter?.onBannerCloseButtonPressed()
        }

        // A null action text hides the action button entirely; any non-null text, even an empty
        // one, shows it with a click listener.
        if (null != actionButtonText) {
            binding.bannerDoi.bannerDoiButtonAction.text = actionButtonText
            binding.bannerDoi.bannerDoiButtonAction.setOnClickListener {
                presenter?.onBannerActionButtonPressed()
            }
            binding.bannerDoi.bannerDoiButtonAction.visibility = View.VISIBLE
        } else {
            binding.bannerDoi.bannerDoiButtonAction.visibility = View.GONE
        }

        // The banner becomes visible only after its content and listeners are in place.
        changeBannerVisibility(true)
    }

    /**
     * Assigns new view model to recycler view and adapter.
     *
     * @param viewModel The new view model object.
     */
    override fun showModel(viewModel: List<LoyaltyStatusViewModel>) {
        val state = binding.userProfileRecyclerView.layoutManager?.onSaveInstanceState()

        (binding.userProfileRecyclerView.adapter as? LoyaltyAdapter)?.setViewModel(viewModel.filter { it.itemViewType != LoyaltyStatusViewType.PROFILE })
        // The layout manager state is saved before new data is handed to the adapter and restored
        // afterwards, so the list keeps its scroll position across updates; PROFILE items are
        // filtered out because the profile is shown in the header by showProfile.
        binding.userProfileRecyclerView.layoutManager?.onRestoreInstanceState(state)
    }

    /**
     * Shows top profile item.
     * @param profileViewModel ProfileViewModel
     */
    override fun showProfile(profileViewModel: ProfileViewModel) {
        val pointsTotalView = binding.fragmentLoyaltyProfile.profilePointsTotal
        val pointsActivatedView = binding.fragmentLoyaltyProfile.profilePointsActivated
        val nameView = binding.fragmentLoyaltyProfile.profileName
        val imageView = binding.fragmentLoyaltyProfile.profileImage

        val url = profileViewModel.image

        // A null or empty image URL leaves the current image untouched instead of clearing it.
        if (null != url && url.isNotEmpty()) {
            imageView.load(url = url)
        }

        nameView.text = profileViewModel.name
        val activatedPoints = pointsActivatedView.text.toString()
        // Counts up or down from the number already shown to the new value; empty text starts at
        // 0. For example, with 120 shown and 150 in the model, the text runs through 120 to 150
        // over 400 ms.
        val animatorActivated = ValueAnimator.ofInt(if (activatedPoints.isNotEmpty()) activatedPoints.toInt() else 0, profileViewModel.activatedPoints)
        animatorActivated.addUpdateListener { animation: ValueAnimator ->
            pointsActivatedView.text = (animation.animatedValue as Int).toString()
        }
        animatorActivated.duration = 400

        val totalPoints = pointsTotalView.text.toString()
        // The same counting scheme for total points, starting from the currently displayed total.
        val animatorTotal = ValueAnimator.ofInt(if (totalPoints.isNotEmpty()) totalPoints.toInt() else 0, profileViewModel.points)
        animatorTotal.addUpdateListener { animation: ValueAnimator ->
            pointsTotalView.text = (animation.animatedValue as Int).toString()
        }
        animatorTotal.duration = 400

        val animatorSet = AnimatorSet()
        // Both counters run together so activated and total points finish updating at the same
        // moment.
        animatorSet.playTogether(animatorActivated, animatorTotal)
        animatorSet.start()
    }

    /**
     * Scroll recycler view to top.
     */
    override fun scrollToTop() {
        binding.userProfileRecyclerView.scrollToTop()
    }

    /**
     * Set the user visible badge count for loyalty card and update menu.
     *
     * @param count The number to be shown.
     */
    override fun showCardBadgeCount(count: Int) {
        // The count is stored first because invalidateMenu causes onPrepareMenu to run again, and
        // that is where the badge is drawn from this field.
        cardBadgeCount = count
        activity?.invalidateMenu()
    }

    /**
     * Show the email sent successful notification to the main activity.
     */
    override fun showEmailSentNotification() {
        val rootView = this.view
        // Skipped when the fragment has no view, since a Snackbar needs a view to attach to.
        if (null != rootView) {
            val bar = Snackbar.make(
                rootView,
                getString(R.string.coupon_resend_messagebox_text),
                Snackbar.LENGTH_LONG
            )
            bar.show()
        }
    }

    /**
     * Show the loyalty error message.
     */
    override fun showErrorMessage() {
        Toast.makeText(context, R.string.loading_error_message, Toast.LENGTH_LONG).show()
    }

    /**
     * Show the loyalty depleted message.
     */
    override fun showDepletedMessage() {
        Toast.makeText(context, R.string.loyalty_activate_coop_depleted_message, Toast.LENGTH_LONG).show()
    }

    /**
     * Starts a chooser for the given share intent.
     *
     * @param shareIntent The share intent to be started.
     */
    override fun startShareIntent(shareIntent: Intent) {
        // Wraps the intent in a chooser titled with the send_to string, so the user picks the
        // target app each time.
        this.startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.send_to)))
    }

    /**
     * Starts an Intent.
     *
     * @param intent The intent to be started.
     */
    override fun startIntent(intent: Intent) {
        this.startActivity(intent)
    }

    /**
     * Shows or hides load indicator.
     *
     * @param visible Shall the indicator be shown?
     * @param horizontal Shall the indicator be displayed horizontally?
     */
    override fun showLoadIndicator(visible: Boolean, horizontal: Boolean) {
        // Adds nothing to the inherited behaviour from LoyaltyContract.View.
        super.showLoadIndicator(visible, horizontal)
    }

    /**
     * This and the three navigation methods below forward to the parent fragment only when it
     * implements ProfileControllerNavigationListener; otherwise the call does nothing.
     */
    override fun navigateToLoyaltyCard(card: LoyaltyCard) {
        (parentFragment as? ProfileControllerNavigationListener)?.navigateToLoyaltyCard(card)
    }

    override fun showRewardDetails(reward: LoyaltyReward) {
        (parentFragment as? ProfileControllerNavigationListener)?.navigateToRewardDetails(reward)
    }

    override fun navigateToProfileEditor() {
        (parentFragment as? ProfileControllerNavigationListener)?.navigateToProfileEditor()
    }

    override fun showCouponDetails(coupon: LoyaltyCoupon) {
        (parentFragment as? ProfileControllerNavigationListener)?.navigateToCouponDetails(coupon)
    }

    @SuppressLint("CheckResult")
    override fun showInterstitial(interstitial: Interstitial) {
        (activity as? MainContract.NavigationActionListener)?.showInterstitial(interstitial)
    }

    /**
     * Does nothing when the fragment has no context; otherwise it builds the scan action intent
     * and starts it from the hosting activity.
     */
    override fun showLoyaltyScanReceiptDialog() {
        context?.let {
            val intent = IntentFactory(it).createActionIntent(MenuAction.START_LOYALTY_SCAN, false, true)
            activity?.startActivity(intent)
        }
    }

    @Suppress("MagicNumber")
    private val appbarProgressListener = object : CollapsibleToolbar.ProgressListener {

        // Lazy so that requireContext is called only on first use, during measure, when the
        // fragment is attached. It adds the constants to 8 dp in pixels: at a density where 8 dp
        // is 24 px, the value is 49.
        val finalBottomMargin: Float by lazy {
            1 +
                8 +
                16 +
                8.dpToPixel(requireContext()).toFloat()
        }

        override fun onProgressChange(progress: Float) {
            // Progress events can still arrive after the fragment is detached; without a context
            // nothing is done.
            val context = context ?: return

            // Layout positions are read once, while the header is fully expanded at progress 0,
            // and reused for every later progress value.
            if (!measured && progress == 0f) {
                // Measure only once, at the expanded state.
                measure()
            }

            // Reaching progress 1 means fully collapsed; the flag plus the preference write let
            // onViewCreated restore the collapsed header next time.
            if (!startProfileCollapsed && progress == 1.0f) {
                startProfileCollapsed = true
                preferencesRepository.saveBooleanValueWithKey(PreferencesRepository.LOYALTY_PROFILE_COLLAPSED_KEY, true)
            }

            // Image
            val scale = 1 - (0.65f * progress)
            // Checked against the backing field rather than binding, which would throw if the view
            // were already destroyed.
            if (_binding != null) {
                binding.fragmentLoyaltyProfile.profileImage.scaleX = scale
                binding.fragmentLoyaltyProfile.profileImage.scaleY = scale
                // Scaling happens around the image centre, so shifting left by half the lost width
                // keeps the left edge in place. With imageWidth 200 at progress 1, scale is 0.35
                // and translationX is -65.
                binding.fragmentLoyaltyProfile.profileImage.translationX = -(imageWidth * (1f - scale) / 2f) // Slide to the left when shrinking
                binding.fragmentLoyaltyProfile.profileImage.translationY = (imageHeight * (1f - scale) / 2f) + ((1f - scale) * 12.dpToPixel(context)) // Slide up when shrinking
                // Opacity falls linearly and reaches zero at progress 0.4, well before the header
                // is fully collapsed.
                binding.fragmentLoyaltyProfile.profileImage.alpha = min(1f, 1f - (progress * 2.5f))

                // Aligns the name to the text end if it is narrower than its view, otherwise to the text start

                val rect = Rect()
                val text = binding.fragmentLoyaltyProfile.profileName.text
                // Measures the drawn width of the current name text, to compare with the width of
                // the name view.
                binding.fragmentLoyaltyProfile.profileName.paint.getTextBounds(text.toString(), 0, text.length, rect)
                val textWidth = rect.width()
                val containerWidth = binding.fragmentLoyaltyProfile.profileName.measuredWidth

                // Text is to wide for container. Reset to left
                val diff = max(0, containerWidth - textWidth)

                // Text as wide as its view or wider gives diff 0 and start alignment; narrower
                // text is end-aligned.
                val customTextAlignment = if (diff == 0) {
                    View.TEXT_ALIGNMENT_TEXT_START
                } else View.TEXT_ALIGNMENT_TEXT_END

                binding.fragmentLoyaltyProfile.profileName.textAlignment = customTextAlignment
                // containerWidth - diff is the smaller of the view width and the text width. For a
                // 600 px view holding 200 px of text, diff is 400, so the name moves by
                // nameTranslateXMinusWidth plus 200, reaching the full offset at progress 0.4.
                binding.fragmentLoyaltyProfile.profileName.translationX = (nameTranslateXMinusWidth + containerWidth - diff) * min(1f, progress * 2.5f)
                // Unlike the other movements, the vertical name shift grows across the whole
                // progress range and reaches its final offset only at progress 1.
                binding.fragmentLoyaltyProfile.profileName.translationY = nameTranslateY * min(1f, progress * 1f)
                binding.fragmentLoyaltyProfile.profilePointsContainer.translationY = pointsTranslateY * min(1f, progress * 2.5f)

                // Fades with the image, fully transparent from progress 0.4 on.
                binding.fragmentLoyaltyProfile.profileEditButton.alpha = min(1f, 1f - (progress * 2.5f))
            }
        }

        // Stays false until measure finishes, so a measure that bails out early is retried at the
        // next progress-0 event.
        var measured = false

        var profileHeight = 0f
        var imageWidth = 0f
        var imageHeight = 0f
        var imageX = 0f

        var unitWidth = 0f
        var unitHeight = 0f
        var unitBaseToBottom = 0f

        var nameHeight = 0f

        var pointsContainerHeight = 0f

        var pointsBaseToBottom = 0f

        var pointsScale = 1f

        var nameEndX = 0f

        var unitY = 0f
        var nameY = 0f
        var pointsContainerY = 0f

        // Final offsets derived in measure; the progress handler multiplies them by a factor that
        // grows from 0 to 1 as the header collapses.
        var pointsTranslateY = 0f
        var unitTranslateY = 0f
        var nameTranslateXMinusWidth = 0f
        var nameTranslateY = 0f

        @Suppress("LongMethod")
        fun measure() {
            // Without a view nothing is measured and measured stays false.
            view ?: return
            val toolbarHeight = resources.getDimensionPixelSize(R.dimen.loyalty_profile_header_collapsed_height).toFloat()

            profileHeight = binding.fragmentLoyaltyProfile.profileHeader.measuredHeight.toFloat()
            val profileWidth = binding.fragmentLoyaltyProfile.profileHeader.measuredWidth.toFloat()
            imageWidth = binding.fragmentLoyaltyProfile.profileImage.measuredWidth.toFloat()
            imageHeight = binding.fragmentLoyaltyProfile.profileImage.measuredHeight.toFloat()
            imageX = binding.fragmentLoyaltyProfile.profileImage.x

            unitWidth = binding.fragmentLoyaltyProfile.profilePointsUnit.measuredWidth.toFloat()
            unitHeight = binding.fragmentLoyaltyProfile.profilePointsUnit.measuredHeight.toFloat()
            unitY = binding.fragmentLoyaltyProfile.profilePointsUnit.y

            nameHeight = binding.fragmentLoyaltyProfile.profileName.measuredHeight.toFloat()
            nameEndX = profileWidth - ((binding.fragmentLoyaltyProfile.profileName.layoutParams as? ConstraintLayout.LayoutParams)?.marginEnd?.toFloat() ?: 0f)
            nameY = binding.fragmentLoyaltyProfile.profileName.y

            unitBaseToBottom = TextViewCompat.getLastBaselineToBottomHeight(binding.fragmentLoyaltyProfile.profilePointsUnit).toFloat()
            pointsContainerHeight = binding.fragmentLoyaltyProfile.profilePointsContainer.measuredHeight.toFloat()
            pointsContainerY = binding.fragmentLoyaltyProfile.profilePointsContainer.y
            pointsBaseToBottom = TextViewCompat.getLastBaselineToBottomHeight(binding.fragmentLoyaltyProfile.profilePointsTotal).toFloat()

            // Shrink factor for the points container so that it fits in the collapsed toolbar
            // height minus twice finalBottomMargin; it is capped at 1, so it never enlarges.
            pointsScale = min((toolbarHeight - (finalBottomMargin * 2f)) / pointsContainerHeight, 1f)

            // Moves the container so that it sits vertically centred in a band of toolbar height
            // at the bottom of the header. With profileHeight 600, container top 300, height 100
            // and toolbar 150, the result is 175, putting its top at 475, which is centred in the
            // 450 to 600 band.
            pointsTranslateY = (profileHeight - pointsContainerY) - pointsContainerHeight - ((toolbarHeight - pointsContainerHeight) / 2f)
            unitTranslateY = (profileHeight - unitY - unitHeight) + unitBaseToBottom - (pointsBaseToBottom * pointsScale) - finalBottomMargin
            // Horizontal shift from the name's right limit, the header width minus its end margin,
            // to the image's left x; the progress handler adds the visible text width to this.
            nameTranslateXMinusWidth = imageX - nameEndX
            nameTranslateY = (profileHeight - nameY) - nameHeight - ((toolbarHeight - nameHeight) / 2)

            // Set last so that a partly finished measurement is never treated as complete.
            measured = true
        }
    }
}
