/*
 * A vertical LinearLayout that serves as the side menu view and implements the contract's View, so
 * the presenter pushes header, banner, hint and menu state into it. Kotlin runs its initializers
 * in declaration order: the first init sets layout and background, menuMargin is resolved, and
 * then initializeViews inflates the binding and builds the reversed RecyclerView. Attaching to and
 * detaching from the window subscribes and unsubscribes the presenter, and visibility changes are
 * forwarded to it. Clicks on menu rows are routed by item type to the host's listener, or to the
 * presenter for opt-in cards.
 */
package de.weldalio.apps.android.weldalio.navigation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.BaseMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoginLoyaltyCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoginStandardCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoyaltyCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoyaltyPromotionCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoyaltyRegisterCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.MenuItem
import de.weldalio.apps.android.weldalio.data.config.models.OptInCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.ProfileCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.StandardRegisterCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.StoreCardMenuItem
import de.weldalio.apps.android.weldalio.data.doubleOptIn.DoubleOptInRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.databinding.NavHeaderLoyaltyProfileBinding
import de.weldalio.apps.android.weldalio.databinding.NavHeaderLoyaltyPromotionBinding
import de.weldalio.apps.android.weldalio.databinding.NavHeaderStandardProfileBinding
import de.weldalio.apps.android.weldalio.databinding.NavHeaderStandardPromotionBinding
import de.weldalio.apps.android.weldalio.databinding.NavigationDrawerBinding
import de.weldalio.apps.android.weldalio.dpToPixel
import de.weldalio.apps.android.weldalio.load
import javax.inject.Inject

@AndroidEntryPoint
class NavigationDrawer : Hilt_NavigationDrawer, NavigationDrawerContract.View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @Inject lateinit var customerRepository: CustomerRepository

    @Inject lateinit var configRepository: ConfigRepository

    @Inject lateinit var translationRepository: TranslationRepository

    @Inject lateinit var loyaltyRepository: LoyaltyRepository

    @Inject lateinit var storeRepository: StoreRepository

    @Inject lateinit var analyticsRepository: AnalyticsRepository


    @Inject lateinit var doubleOptInRepository: DoubleOptInRepository

    @Inject lateinit var countryRepository: CountryRepository


    private lateinit var binding: NavigationDrawerBinding
    private lateinit var recyclerView: RecyclerView

    /**
     * Written by showHintCard and read by the item decoration, which adds extra top space above
     * the last adapter item while the hint card is shown.
     */
    private var showCardHint = false

    /**
     * Holds the last list given to setMenuItems; it starts empty, so the adapter created in
     * initializeViews begins with no rows.
     */
    private var menuItems = listOf<BaseMenuItem>()

    /**
     * GONE rather than INVISIBLE, so a hidden banner gives up its space in the layout.
     */
    override fun changeBannerVisibility(visible: Boolean) {
        binding.bannerDoubleOptIn.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Selects which single header card showContentType leaves visible.
     */
    enum class CardContentType {
        STANDARD_USER,
        LOYALTY_USER,
        STANDARD_PROMOTION,
        LOYALTY_PROMOTION
    }

    private val presenter = NavigationDrawerPresenter(
            this,
            customerRepository,
            configRepository,
            translationRepository,
            loyaltyRepository,
            storeRepository,
            analyticsRepository,
            doubleOptInRepository)

    init {
        this.orientation = VERTICAL
        this.background = ColorDrawable(ContextCompat.getColor(this.context, R.color.background))
    }

    /**
     * Declared above the second init block, so it already has its value when initializeViews
     * builds the decoration that reads it.
     */
    private val menuMargin = context.resources.getDimensionPixelSize(R.dimen.nav_menu_margin)

    /**
     * binding and recyclerView are lateinit and assigned only here, so any View method that
     * touches them must run after construction.
     */
    init {
        initializeViews(context)
    }

    /**
     * Subscribing here and unsubscribing in onDetachedFromWindow pairs each attach with exactly
     * one detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.subscribe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.unsubscribe()
    }

    override fun setHintCardText(textRes: Int) {
        binding.navHeaderMain.navHeaderMainHintText.setText(textRes)
    }

    /**
     * A null text leaves the hint text view empty.
     */
    override fun setHintCardText(text: String?) {
        binding.navHeaderMain.navHeaderMainHintText.text = text
    }

    override fun setHintCardTextColor(colorRes: Int) {
        binding.navHeaderMain.navHeaderMainHintText.setTextColor(ResourcesCompat.getColor(resources, colorRes, null))
    }

    override fun setHintCardColor(colorRes: Int) {
        binding.navHeaderMain.navHeaderMainHintLayout.background = ColorDrawable(ResourcesCompat.getColor(resources, colorRes, null))
    }

    /**
     * changedView may be this view or an ancestor; only VISIBLE counts as shown, so INVISIBLE and
     * GONE both report false to the presenter.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val isVisible = visibility == View.VISIBLE
        presenter.drawerVisibilityChanged(isVisible)
    }

    /*
     * Setup the layout.
     */
    private fun initializeViews(context: Context) {
        // attachToParent is true, so the inflated layout becomes this LinearLayout's children.
        binding = NavigationDrawerBinding.inflate(LayoutInflater.from(context), this, true)

        recyclerView = binding.navMenuRecyclerView
        // Because the layout is reversed, adapter position itemCount-1 is drawn at the top. With 5
        // items and the hint shown, position 4 gets 52dp above it and position 3 gets 24dp; with
        // the hint hidden, position 4 gets 0. The first branch is tested first, so only one top
        // value ever applies. The bottom margin goes to layout position 0, while the top checks
        // use adapter positions.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildLayoutPosition(view)
                val itemCount = parent.layoutManager?.itemCount ?: 0
                val isLastPosition = parent.getChildAdapterPosition(view) == itemCount - 1
                val isSecondLastPosition = parent.getChildAdapterPosition(view) == itemCount - 2
                val isFirstPosition = position == 0

                outRect.top = when {
                    isLastPosition && showCardHint -> 52.dpToPixel(context)
                    isSecondLastPosition -> 24.dpToPixel(context)
                    else -> 0.dpToPixel(context)
                }

                outRect.bottom = when {
                    isFirstPosition -> menuMargin
                    else -> 0
                }
            }
        })

        // Returning true lets change animations run on the same ViewHolder instead of cross-fading
        // a second copy.
        recyclerView.itemAnimator = object : DefaultItemAnimator() {
            override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
        }

        val layoutManager = LinearLayoutManager(context)
        // Together these lay items out from the bottom upward with adapter position 0 at the
        // bottom, which is why scrollToTop targets the last position.
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true

        recyclerView.layoutManager = layoutManager
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // relayout of itself on updates.
        recyclerView.setHasFixedSize(true)
        // The adapter gets onMenuItemClicked as its click callback and is also registered as a
        // RecyclerListener, so it hears when view holders are recycled.
        val recyclerViewAdapter = NavigationDrawerMenuAdapter(::onMenuItemClicked,
                translationRepository, countryRepository)
        recyclerViewAdapter.setMenuItems(menuItems.toMutableList())
        recyclerView.adapter = recyclerViewAdapter
        recyclerView.addRecyclerListener(recyclerViewAdapter)

        // The view keeps no expansion state; the presenter decides what a header tap does.
        binding.navHeaderMain.root.setOnClickListener {
            presenter.toggleHeaderExpanded()
        }

        recyclerView.itemAnimator
    }

    /**
     * Until this is called the listener is null, and every click that would go to it is dropped
     * silently.
     */
    fun setNavigationItemSelectedListener(listener: NavigationDrawerActionListener) {
        this.listener = listener
    }

    override fun setPresenter(presenter: NavigationDrawerContract.Presenter) {
    }

    /**
     * The same avatar goes into both profile cards, so whichever card showContentType reveals
     * already shows it.
     */
    override fun setNavAvatarImage(avatar: String) {

        binding.navHeaderMain.navHeaderStandardProfile.navHeaderStandardProfileImage.load(url = avatar)
        binding.navHeaderMain.navHeaderLoyaltyProfile.navHeaderLoyaltyProfileImage.load(url = avatar)

    }

    override fun showEmailSentNotification() {
        Snackbar.make(binding.root, context.getString(R.string.coupon_resend_messagebox_text), Snackbar.LENGTH_LONG).show()
    }

    override fun setNavUserName(username: String) {
        binding.navHeaderMain.navHeaderStandardProfile.navHeaderStandardProfileName.text = username

        binding.navHeaderMain.navHeaderLoyaltyProfile.navHeaderLoyaltyProfileName.text = username
    }

    override fun setNavUserEmail(email: String) {
        binding.navHeaderMain.navHeaderStandardProfile.navHeaderStandardProfileMail.text = email
        binding.navHeaderMain.navHeaderLoyaltyProfile.navHeaderLoyaltyProfileMail.text = email
    }

    /**
     * Sets the icon base path before the items, hands the adapter a mutable copy of the list, and
     * then scrolls to the visual top.
     */
    override fun setMenuItems(menuItems: List<BaseMenuItem>, customer: Customer?, iconBasePath: String) {
        val recyclerViewAdapter = recyclerView.adapter as NavigationDrawerMenuAdapter

        this.menuItems = menuItems

        recyclerViewAdapter.setIconPath(iconBasePath)
        recyclerViewAdapter.setMenuItems(menuItems.toMutableList())

        scrollToTop()
    }

    /**
     * The close button is always wired, and the banner is always made visible at the end whether
     * or not an action button exists.
     */
    override fun setOptInBanner(infoText: String, actionButtonText: String?) {
        binding.bannerDoubleOptIn.bannerDoiTextViewInfo.text = infoText
        binding.bannerDoubleOptIn.bannerDoiButtonClose.setOnClickListener {
            presenter.onBannerCloseButtonPressed()
        }
        // The let block ends in an assignment, so it returns Unit, which is non-null; the run
        // branch therefore runs only when actionButtonText is null and hides the button.
        actionButtonText?.let {
            binding.bannerDoubleOptIn.bannerDoiButtonAction.text = it
            binding.bannerDoubleOptIn.bannerDoiButtonAction.setOnClickListener { presenter.onBannerActionButtonPressed() }
            binding.bannerDoubleOptIn.bannerDoiButtonAction.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.bannerDoubleOptIn.bannerDoiButtonAction.visibility = View.GONE
        }

        changeBannerVisibility(true)
    }

    override fun showAvatarPlaceholder() {

        val placeholderDrawable = getAvatarPlaceholder()
        binding.navHeaderMain.navHeaderStandardProfile.navHeaderStandardProfileImage.setImageDrawable(placeholderDrawable)
        binding.navHeaderMain.navHeaderLoyaltyProfile.navHeaderLoyaltyProfileImage.setImageDrawable(placeholderDrawable)
    }

    /**
     * Returns null if the drawable cannot be loaded, and setImageDrawable(null) then clears both
     * avatar images.
     */
    private fun getAvatarPlaceholder(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_photo_avatar)
    }

    /**
     * ofFloat with one value animates from the card's current translationY, so a call made
     * mid-animation continues from where the card is. The 52dp decoration offset changes at once
     * through invalidateItemDecorations, while the card slides over 250 ms.
     */
    override fun showHintCard(show: Boolean) {
        showCardHint = show

        val hintCardHeight = if (show) 28.dpToPixel(context).toFloat() else 0f
        val animator = ObjectAnimator.ofFloat(binding.navHeaderMain.navHeaderMainHintCard, "translationY",
                hintCardHeight)
        animator.duration = 250
        animator.interpolator = DecelerateInterpolator()

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(animator)
        animatorSet.start()

        recyclerView.invalidateItemDecorations()
    }

    /**
     * Implemented by the host to carry out navigation; the Boolean returned by
     * onNavigationItemSelected is not used by this class.
     */
    interface NavigationDrawerActionListener {
        fun onNavigationItemSelected(item: MenuItem): Boolean

        fun onEditUserProfileClicked()

        fun onShowLoyaltyCardClicked(card: LoyaltyCard)

        fun onRegisterProfileClicked()

        fun onLoginProfileClicked()

        fun onGoToStoreClicked(storeId: String?)
        fun onShowLoyaltyPromotionClicked()
    }

    private var listener: NavigationDrawerActionListener? = null

    /**
     * Dispatches on runtime type and the first match wins; types not listed do nothing. A MenuItem
     * is tracked in analytics with its action name and SIDE_MENU even when no listener is set. A
     * loyalty card fires only if a primary or first active card exists, and a store card passes a
     * null id when store is null. Opt-in cards go to the presenter, the same path as the banner's
     * action button.
     */
    internal fun onMenuItemClicked(menuItem: BaseMenuItem) {
        if (menuItem is MenuItem) {
            listener?.onNavigationItemSelected(menuItem)

            val type = menuItem.action.name
            analyticsRepository.trackNavigationEvent(type, AnalyticsDataSource.NavigationSource.SIDE_MENU)
        } else if (menuItem is ProfileCardMenuItem) {
            listener?.onEditUserProfileClicked()
        } else if (menuItem is LoyaltyCardMenuItem) {
            menuItem.userDetails.primaryOrFirstActiveCard?.let { listener?.onShowLoyaltyCardClicked(it) }
        } else if (menuItem is StoreCardMenuItem) {
            listener?.onGoToStoreClicked(menuItem.store?.objectId)
        } else if(menuItem is LoyaltyPromotionCardMenuItem) {
            listener?.onShowLoyaltyPromotionClicked()
        } else if (menuItem is StandardRegisterCardMenuItem || menuItem is LoyaltyRegisterCardMenuItem) {
            listener?.onRegisterProfileClicked()
        } else if (menuItem is LoginStandardCardMenuItem || menuItem is LoginLoyaltyCardMenuItem) {
            listener?.onLoginProfileClicked()
        } else if (menuItem is OptInCardMenuItem ){
            presenter.onBannerActionButtonPressed()
        }
    }

    /**
     * Posted so it runs after pending layout. In the reversed list the visual top is itemCount-1,
     * so 6 items scroll to 5, and an empty list scrolls nowhere because takeIf yields null.
     */
    private fun scrollToTop() {
        binding.root.post {
            (recyclerView.layoutManager?.itemCount ?: 0)
                    .takeIf { it > 0 }
                    ?.let { recyclerView.smoothScrollToPosition(it-1) }
        }
    }

    /**
     * Makes only the binding matching type VISIBLE and sets the other three GONE; the when is
     * exhaustive over the enum, so a new constant needs its own branch here.
     */
    override fun showContentType(type: CardContentType) {

        val standardProfileBinding: NavHeaderStandardProfileBinding = binding.navHeaderMain.navHeaderStandardProfile
        val loyaltyProfileBinding: NavHeaderLoyaltyProfileBinding = binding.navHeaderMain.navHeaderLoyaltyProfile
        val standardPromotionBinding: NavHeaderStandardPromotionBinding = binding.navHeaderMain.navHeaderStandardPromotion
        val loyaltyPromotionBinding: NavHeaderLoyaltyPromotionBinding = binding.navHeaderMain.navHeaderLoyaltyPromotion


        val cardsList = listOf(
                standardProfileBinding,
                loyaltyProfileBinding,
                standardPromotionBinding,
                loyaltyPromotionBinding,
        )

        val selectedCard = when(type) {
            CardContentType.STANDARD_USER -> standardProfileBinding
            CardContentType.LOYALTY_USER -> loyaltyProfileBinding
            CardContentType.STANDARD_PROMOTION -> standardPromotionBinding
            CardContentType.LOYALTY_PROMOTION -> loyaltyPromotionBinding
        }

        cardsList.forEach {
            it.root.visibility = if (it == selectedCard) View.VISIBLE else View.GONE
        }

    }

    /**
     * Formats the points into the string resource and bolds the first run of the same digits. For
     * points 120 and a text like "You have 120 points", indexOf gives 9, so characters 9 to 11 are
     * bold. INCLUSIVE_EXCLUSIVE extends the bold to text inserted at its start but not at its end.
     */
    override fun showLoyaltyPoints(points: Int) {
        val pointsStr = points.toString()
        val concatText = resources.getString(R.string.nav_header_loyalty_points, pointsStr)
        val startIndex = concatText.indexOf(pointsStr)
        val str = SpannableString(concatText)
        str.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + pointsStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.navHeaderMain.navHeaderLoyaltyProfile.navHeaderLoyaltyProfilePoints.text = str
    }

}
