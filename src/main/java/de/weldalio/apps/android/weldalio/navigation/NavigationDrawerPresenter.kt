/*
 * Builds the navigation drawer's header card and menu list from several reactive sources:
 * customer, config, translation readiness, loyalty details, loyalty history, double opt-in state
 * and the customer's store. Each source writes into a cached field, and any change goes through
 * updateView, which redraws the header and menu from those fields. subscribe must run before
 * anything renders, and unsubscribe disposes those streams. The opt-in stream is active only while
 * drawerVisibilityChanged reports the drawer as visible. Menu entries come from the config, are
 * filtered per customer by the companion extensions, are grouped around a divider, and sub-items
 * are flattened into indented rows.
 */
package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.AccessType
import de.weldalio.apps.android.weldalio.data.config.models.BaseMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.data.config.models.LoginLoyaltyCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoginStandardCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoyaltyCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoyaltyPromotionCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoyaltyRegisterCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.config.models.MenuItem
import de.weldalio.apps.android.weldalio.data.config.models.MenuItemDivider
import de.weldalio.apps.android.weldalio.data.config.models.MenuItemIndentedWrapper
import de.weldalio.apps.android.weldalio.data.config.models.MenuType
import de.weldalio.apps.android.weldalio.data.config.models.OptInCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.ProfileCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.StandardRegisterCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.StoreCardMenuItem
import de.weldalio.apps.android.weldalio.data.doubleOptIn.DoubleOptInRepository
import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.DoubleOptInInteraction
import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.OptInAction
import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.OptInState
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository.LoyaltyUserContext
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyTransaction
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.standardSubscription
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class NavigationDrawerPresenter(
    private val view: NavigationDrawerContract.View,
    private val customerRepository: CustomerRepository,
    private val configRepository: ConfigRepository,
    private val translationRepository: TranslationRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val storeRepository: StoreRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val doubleOptInRepository: DoubleOptInRepository
) : NavigationDrawerContract.Presenter {

    /**
     * Holds the subscriptions made in subscribe and by resendEmail. The opt-in and store
     * subscriptions live in their own fields because they are replaced repeatedly.
     */
    private val disposables: MutableList<Disposable> = ArrayList()
    private var optInStateDisposable: Disposable? = null
    private var storeDisposable: Disposable? = null
    /**
     * Caches the last config and customer that passed the change check in subscribe. Both stay
     * null until the first emission arrives while translations are initialized.
     */
    private var currentConfig: Config? = null
    private var currentCustomer: Customer? = null
    /**
     * These wrappers carry a context, so a cached value can be dropped when it belongs to a
     * different customer.
     */
    private var currentHistory: BehaviourSubjectResultWrapper<List<LoyaltyTransaction>, LoyaltyUserContext>? = null
    private var currentLoyaltyStatus: BehaviourSubjectResultWrapper<LoyaltyUserDetails, LoyaltyUserContext>? = null
    /**
     * When true, the menu starts with profile cards and the hint card is hidden.
     */
    private var expanded = false
    private var optInState: OptInState? = null
    /**
     * Each toggle tap emits here. Only the timing of emissions matters, not their values.
     */
    private val expandClickBehavior = PublishSubject.create<Int>()
    /**
     * This is the store for the profile's storeId. It is null when there is no id, the lookup
     * failed, or the result had an empty objectId.
     */
    private var store: Store? = null

    override fun subscribe() {

        // combineLatest waits until all three sources have emitted once, then fires on any change.
        // A redraw happens only when translations are ready and the customer or config differs
        // from the cached one.
        disposables += Observable
            .combineLatest(
                customerRepository.loadCustomer(),
                configRepository.loadConfig(),
                translationRepository.isInitialized,
                { customer, config, translated -> Triple(customer, config, translated) })
            .standardSubscription()
            .subscribe({ (customer, config, translationIsInitialized) ->

                if ((customer != currentCustomer || config != currentConfig) && translationIsInitialized) {

                    if (customer != currentCustomer) {
                        // An id of "0" clears the store subscription, the opt-in state and the
                        // store, so none of them carries over.
                        if (customer.id == "0") {
                            storeDisposable?.dispose()
                            optInState = null
                            store = null
                        }
                        // This drops cached history that belongs to another customer id. For
                        // example, history cached for "17" is discarded when customer "42"
                        // arrives, so the menu shows an empty history until getHistory emits
                        // again.
                        if (currentHistory?.context?.customerId != customer.id) {
                            currentHistory = null
                        }
                        // Loyalty status is matched on value.userId. A wrapper with a null value
                        // is also dropped unless customer.id is null.
                        if (currentLoyaltyStatus?.value?.userId != customer.id) {
                            currentLoyaltyStatus = null
                        }
                    }

                    // The caches are assigned only after the comparisons above, because those
                    // comparisons read the previous values.
                    currentCustomer = customer
                    currentConfig = config

                    // loadStore calls updateView again once its lookup finishes. This call to
                    // updateView draws immediately using the store value held so far.
                    loadStore(customer)
                    updateView()
                }

            }, { error ->
                // TODO error handling
            })

        // The equality check skips redraws when an emission matches the cached wrapper.
        disposables += loyaltyRepository.getUserDetails()
            .standardSubscription().subscribe({ wrappedLoyaltyStatus ->
                if (currentLoyaltyStatus != wrappedLoyaltyStatus) {
                    currentLoyaltyStatus = wrappedLoyaltyStatus
                    updateView()
                }
            }, { error ->
                // TODO error handling
            })


        disposables += loyaltyRepository.getHistory()
            .standardSubscription().subscribe({ wrappedHistory ->
                if (currentHistory != wrappedHistory) {
                    currentHistory = wrappedHistory
                    updateView()
                }
            }, { error ->
                // TODO error handling
            })

        // The debounce collapses rapid taps into one toggle. For example, three taps each under
        // 200 ms apart flip expanded once, 200 ms after the last tap.
        disposables += expandClickBehavior
            .debounce(200, TimeUnit.MILLISECONDS)
            .standardSubscription()
            .subscribe { setExpanded(!expanded) }
    }

    override fun unsubscribe() {
        optInStateDisposable?.dispose()
        // If a store lookup is still running, currentConfig is reset. After resubscribing, the
        // unchanged customer and config then still pass the change check and loadStore runs again,
        // rather than the store never being loaded.
        if (storeDisposable?.isDisposed == false) {
            currentConfig = null
        }
        storeDisposable?.dispose()

        disposables.forEach {
            it.dispose()
        }
        // The list is cleared so it does not keep growing across subscribe and unsubscribe cycles.
        disposables.clear()
    }

    override fun drawerVisibilityChanged(visible: Boolean) {

        // The previous opt-in subscription is disposed both on hide and before re-subscribing on
        // show, so at most one is active. optInState keeps its last value while the drawer is
        // hidden.
        optInStateDisposable?.dispose()

        if (!visible) {
            return
        }

        optInStateDisposable = doubleOptInRepository.getRepeatingUserOptInState()
            .standardSubscription()
            .subscribe({ newOptInState ->
                if (newOptInState != this.optInState) {
                    this.optInState = newOptInState
                    updateView()
                }
            }, { error ->
                // TODO error handling
            })
    }

    override fun onBannerActionButtonPressed() {
        view.changeBannerVisibility(false)

        // An email is resent only for the two reminder actions. onBannerClose is reported in every
        // case.
        if (optInState?.action == OptInAction.SHOW_DOI_REMINDER || optInState?.action == OptInAction.SHOW_VERIFICATION_REMINDER) {
            resendEmail()
            analyticsRepository.trackSelectContentEvent(AnalyticsEventType.DOI_BANNER_INTERACTION, DoubleOptInInteraction.DOI_RESEND)
        }

        doubleOptInRepository.onBannerClose()
    }

    override fun onBannerCloseButtonPressed() {
        analyticsRepository.trackSelectContentEvent(AnalyticsEventType.DOI_BANNER_INTERACTION, DoubleOptInInteraction.DOI_CANCEL)
        doubleOptInRepository.onBannerClose()
    }

    override fun toggleHeaderExpanded() {
        expandClickBehavior.onNext(0)
    }

    /**
     * The opt-in banner and card are shown only for the DOI or verification reminder actions.
     */
    private fun isOptInVisible(optInState: OptInState?): Boolean {

        if (optInState == null) {
            return false
        }

        return optInState.action == OptInAction.SHOW_DOI_REMINDER || optInState.action == OptInAction.SHOW_VERIFICATION_REMINDER
    }

    /**
     * Both helpers delegate to the repository and return resource ids, not text.
     */
    private fun getOptInButtonText(optInState: OptInState, isAttendingLoyalty: Boolean): Int {
        return doubleOptInRepository.getButtonTextRes(optInState, isAttendingLoyalty)
    }

    private fun getOptInText(optInState: OptInState, isAttendingLoyalty: Boolean): Int {
        return doubleOptInRepository.getInfoTextRes(optInState, isAttendingLoyalty)
    }

    /**
     * This does not redraw on the empty path; the caller's updateView follows.
     */
    private fun loadStore(customer: Customer) {
        val storeId = customer.profile?.storeId

        if (storeId.isNullOrEmpty()) {
            storeDisposable?.dispose()
            store = null
            return
        }

        // Disposing before starting a new lookup stops a slower earlier lookup from overwriting
        // the store for a newer storeId.
        storeDisposable?.dispose()
        storeDisposable = storeRepository.getStoreById(storeId)
            .standardSubscription()
            .subscribe({
                // A result with an empty objectId is treated as no store.
                store = if (it.objectId.isNotEmpty()) it else null
                updateView()
            }, {
                // TODO error handling
                store = null
                // On error the store is cleared and the view still redraws, so the store card
                // shows no store.
                updateView()
            })
    }

    private fun resendEmail() {

        // This goes into disposables, so unsubscribe cancels a pending resend and no notification
        // is shown.
        disposables += customerRepository.resendVerificationEmail()
            .standardSubscription()
            .subscribe({
                view.showEmailSentNotification()
            }, {
                // TODO error handling
            })
    }

    private fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        updateView()
    }

    /**
     * This is the single redraw path: header first, then menu. Missing history becomes an empty
     * list.
     */
    private fun updateView() {
        setupNavHeader(currentCustomer, currentLoyaltyStatus, optInState)
        setupMenu(currentConfig, currentCustomer, currentLoyaltyStatus, optInState, currentHistory?.value ?: emptyList(), expanded)
    }

    private fun setupMenu(config: Config?, customer: Customer?, loyaltyStatus: BehaviourSubjectResultWrapper<LoyaltyUserDetails, LoyaltyUserContext>?, optInState: OptInState?, history: List<LoyaltyTransaction>, expanded: Boolean) {
        // No menu is rendered until both config and customer are known.
        if (config != null && customer != null) {
            val items = getNavigationBarItems(config.menuItems, customer, loyaltyStatus, optInState, history, expanded)
            // A missing or non-String iconBasePath becomes an empty prefix.
            val iconBasePath = config.properties["iconBasePath"] as? String ?: ""
            view.setMenuItems(items, customer, iconBasePath)
        }
    }

    private fun setupNavHeader(customer: Customer?, loyaltyStatus: BehaviourSubjectResultWrapper<LoyaltyUserDetails, LoyaltyUserContext>? = null, optInState: OptInState?) {

        // Header content follows this priority: loyalty member, then registered user, then loyalty
        // promotion if supported, then standard promotion. For example, an unregistered customer
        // whose status says loyaltySupported gets LOYALTY_PROMOTION.
        val isRegistered = customer?.isRegistered == true
        val isAttendingLoyalty = customer?.loyalty == true
        val isLoyaltySupported = loyaltyStatus?.context?.loyaltySupported == true

        if (isAttendingLoyalty) {
            view.showContentType(NavigationDrawer.CardContentType.LOYALTY_USER)
            // Shows 0 points until loyalty details arrive.
            view.showLoyaltyPoints(loyaltyStatus?.value?.totalPoints ?: 0)
        } else if (isRegistered) {
            view.showContentType(NavigationDrawer.CardContentType.STANDARD_USER)
        } else if (isLoyaltySupported) {
            view.showContentType(NavigationDrawer.CardContentType.LOYALTY_PROMOTION)
        } else {
            view.showContentType(NavigationDrawer.CardContentType.STANDARD_PROMOTION)
        }

        customer?.profile?.let { profile ->

            view.setNavUserName(profile.fullName)
            // A null email is shown as an empty string.
            view.setNavUserEmail(customer.email ?: "")

            if (profile.avatarUrl.isNullOrEmpty()) {
                view.showAvatarPlaceholder()
            } else {
                view.setNavAvatarImage(profile.avatarUrl)
            }
        }

        when {
            // The hint card uses the first matching case. Expanded hides it, then an opt-in
            // reminder wins, then the loyalty hint. The final case also clears the text.
            expanded -> {
                view.showHintCard(false)
            }
            isOptInVisible(optInState) -> {
                optInState?.let {
                    view.setHintCardColor(R.color.nyWhiteProfile)
                    view.setHintCardTextColor(R.color.nyBlack)
                    view.setHintCardText(getOptInText(it, isAttendingLoyalty))
                    view.showHintCard(true)
                }
            }
            // For example, a registered non-member whose loyalty context is supported gets the red
            // loyalty hint.
            customer != null && customer.isRegistered && customer.loyalty.not() && isLoyaltySupported -> {
                view.setHintCardColor(R.color.nyRed)
                view.setHintCardTextColor(R.color.inverseText)
                view.setHintCardText(R.string.nav_drawer_item_loyalty_hint)
                view.showHintCard(true)
            }
            else -> {
                view.setHintCardText(null)
                view.showHintCard(false)
            }
        }
    }

    private fun getNavigationBarItems(menuItems: List<MenuItem>, customer: Customer, loyaltyStatus: BehaviourSubjectResultWrapper<LoyaltyUserDetails, LoyaltyUserContext>?, optInState: OptInState?, history: List<LoyaltyTransaction>, expanded: Boolean): List<BaseMenuItem> {

        // Profile cards are prepended only while the header is expanded.
        val profileItems = if (expanded) getProfileItems(customer, loyaltyStatus, optInState, history) else emptyList()

        // profile entries are only kept when their menu type is NEVER
        val visibleItems = menuItems.filterVisible(customer)
            .filter { menuItem -> !(menuItem.action == MenuAction.START_PROFILE && menuItem.menuType != MenuType.NEVER) }

        // MAIN and IF_ROOM entries come first, sorted by orderID, then a divider, then all other
        // entries sorted by orderID. For example, A(MAIN,2), B(NEVER,1) and C(IF_ROOM,1) become C,
        // A, divider, B. The divider is added even when one side is empty.
        val navigationItems = visibleItems
            .flatMap { if (it.menuType == MenuType.MAIN || it.menuType == MenuType.IF_ROOM) listOf(it) else emptyList() }
            .sortedBy { it.orderID }
            .toMutableList<BaseMenuItem>()
            .apply {
                add(MenuItemDivider())
            }.plus(visibleItems
                .flatMap { if (it.menuType == MenuType.MAIN || it.menuType == MenuType.IF_ROOM) emptyList() else listOf(it) }
                .sortedBy { it.orderID }
            )

        // Profile cards stay unflattened ahead of the navigation entries.
        return profileItems + flattenedList(navigationItems)
    }

    /**
     * An item with sub-items is replaced by a divider, its children wrapped as indented rows, and
     * another divider; the parent row itself is not emitted. For example, Parent(X, Y) becomes
     * divider, X, Y, divider. An item whose sub-items were all filtered away has an empty list and
     * stays a single row.
     */
    private fun flattenedList(items: List<BaseMenuItem>) =
        items.flatMap { item ->
            if (item is MenuItem && !item.menuItems.isNullOrEmpty()) {
                listOf(MenuItemDivider()) + item.menuItems!!.map {
                    MenuItemIndentedWrapper(it)
                } + listOf(MenuItemDivider())
            } else {
                listOf(item)
            }
        }

    /**
     * Cards are added in this order: opt-in, loyalty promotion or register and login pair,
     * profile, loyalty card, store card.
     */
    private fun getProfileItems(customer: Customer, loyaltyStatus: BehaviourSubjectResultWrapper<LoyaltyUserDetails, LoyaltyUserContext>?, optInState: OptInState?, history: List<LoyaltyTransaction>): List<BaseMenuItem> {
        val navigationItems = mutableListOf<BaseMenuItem>()

        val isUserRegistered = customer.isRegistered
        val isAttendingLoyalty = customer.loyalty

        // opt in
        if (isUserRegistered && isOptInVisible(optInState)) {
            optInState?.let {
                navigationItems.add(OptInCardMenuItem(getOptInText(it, isAttendingLoyalty), getOptInButtonText(it, isAttendingLoyalty)))
            }
        }

        // Loyalty
        if (isAttendingLoyalty.not()) {
            // For non-members, registered users get a promotion card only when loyalty is
            // supported. Unregistered users always get a register and login pair, using the
            // loyalty variants when supported.
            if (isUserRegistered) {

                val isLoyaltySupported = loyaltyStatus?.context?.loyaltySupported == true

                if (isLoyaltySupported) {
                    navigationItems.add(LoyaltyPromotionCardMenuItem())
                }

            } else {
                if (loyaltyStatus?.context?.loyaltySupported == true) {
                    navigationItems.add(LoyaltyRegisterCardMenuItem())
                    navigationItems.add(LoginLoyaltyCardMenuItem())
                } else {
                    navigationItems.add(StandardRegisterCardMenuItem())
                    navigationItems.add(LoginStandardCardMenuItem())
                }
            }
        }

        // Profile
        customer.profile?.let { profile ->
            if (customer.isRegistered) {
                navigationItems.add(ProfileCardMenuItem(profile))
            }
        }

        // Loyalty
        if (isAttendingLoyalty && loyaltyStatus != null) {
            val value = loyaltyStatus.value
            if (value != null) {
                // The latest transaction by date is passed along, or null when history is empty.
                val upcomingTransaction = history.maxByOrNull { it.date }

                navigationItems.add(LoyaltyCardMenuItem(value, upcomingTransaction))
            }
        }

        // Store
        if (customer.isRegistered && customer.profile != null) {
            // The store card is added even when store is null, for example while its lookup is
            // still pending.
            navigationItems.add(StoreCardMenuItem(store))
        }

        return navigationItems
    }

    companion object {

        /**
         * Checks run in order, and the first failing one hides the item. IOS-only items are
         * hidden, and an UNKNOWN action survives only if it has sub-items.
         */
        fun MenuItem.isVisible(customer: Customer): Boolean {
            val isIosOnly = accessType == AccessType.IOS
            if (isIosOnly) {
                return false
            }

            val hasInvalidAction = action == MenuAction.UNKNOWN && menuItems.isNullOrEmpty()
            if (hasInvalidAction) {
                return false
            }

            // This is false only for a START_LOGOUT entry shown to an unregistered customer.
            val isLoggedOutEntry = action != MenuAction.START_LOGOUT || customer.isRegistered
            if (isLoggedOutEntry.not()) {
                return false
            }

            // Each requirement flag hides the item only when the customer's registration or
            // loyalty state contradicts it.
            val requiresLogin = requiresLogin && !customer.isRegistered
            if (requiresLogin) {
                return false
            }

            val requiresLogout = requiresLogout && customer.isRegistered
            if (requiresLogout) {
                return false
            }

            val requiresLoyalty = requiresLoyalty && !customer.loyalty
            if (requiresLoyalty) {
                return false
            }

            val requiresNonLoyalty = requiredNonLoyalty && customer.loyalty
            if (requiresNonLoyalty) {
                return false
            }

            if (isInvisible) {
                return false
            }

            return true
        }

        /**
         * Filters one level of sub-items with isVisible. Deeper sub-lists are left as they are.
         */
        private fun MenuItem.filterSubMenuItems(customer: Customer): MenuItem =
            if (menuItems.isNullOrEmpty()) {
                this
            } else {
                copy(menuItems = menuItems
                    ?.filter { it.isVisible(customer) }
                    ?: emptyList()
                )
            }

        /**
         * Top-level items are filtered first, then each survivor has its direct sub-items
         * filtered.
         */
        fun List<MenuItem>.filterVisible(customer: Customer): List<MenuItem> = this
            .filter { it.isVisible(customer) }
            .map { it.filterSubMenuItems(customer) }
    }
}
