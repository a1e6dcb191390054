/*
 * Turns deep links, intent extras, menu clicks and interstitial actions into navigation calls on
 * the view, and builds the bottom bar from the loaded config. subscribe combines the customer,
 * config and translation-ready streams and pushes each accepted customer/config pair into two
 * BehaviorSubjects, which later reads depend on. Deep-link URLs are split into lowercased path
 * segments and passed down a chain of handlers, each building a MenuAction plus a Bundle for
 * startView. startView may rewrite profile actions, then waits for both subjects to hold a value
 * before routing to a fragment swap, a web view, the login screen or an activity. All
 * subscriptions are kept in one list and disposed together by unsubscribe.
 */
package de.weldalio.apps.android.weldalio.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import androidx.media3.common.MediaMetadata
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionListener
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource.NavigationSource
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.AccessType
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.config.models.MenuItem
import de.weldalio.apps.android.weldalio.data.config.models.MenuType
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository
import de.weldalio.apps.android.weldalio.profile.ProfileController
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.toBundle
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.NoSuchElementException
import org.json.JSONObject
import timber.log.Timber

/**
 * Implementation of [NavigationContract.Presenter]
 */
class NavigationPresenter(
    private val configRepository: ConfigRepository,
    private val customerRepository: CustomerRepository,
    private val translationRepository: TranslationRepository,
    private val interstitialRepository: InterstitialRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val countryRepository: CountryRepository,
    private val userInteractionRepository: UserInteractionRepository,
    private val view: NavigationContract.View,
    private val connectionMonitor: ConnectionMonitor,
    context: Context
) : NavigationContract.Presenter, ConnectionListener {

    /**
     * Held weakly so the presenter does not keep the context alive; onGoToStoreClicked does
     * nothing once it has been collected.
     */
    private val context = WeakReference(context)

    private var currentState = 1

    /**
     * Both subjects replay their latest value to new subscribers and are replaced by empty ones in
     * subscribe; checkIfMenuActionIsInBottomBar emits only after both have received a value.
     */
    private var currentConfig = BehaviorSubject.create<Config>()
    private var currentCustomer = BehaviorSubject.create<Customer>()

    /**
     * Every subscription made by this presenter is added here so unsubscribe can dispose all of
     * them at once.
     */
    private val disposables = ArrayList<Disposable>()

    private var wifiOnly = true
    private var isLoading: Boolean = false
    private var isPlaying: Boolean = false
    private var viewStopped: Boolean = false
    private var currentMetadata: MediaMetadata? = null

    /**
     * Set when a prefixed deep link is handled, and set back to null 10 seconds after the next
     * accepted customer/config emission in subscribe.
     */
    private var uriIntent: Intent? = null
    /**
     * If set when subscribe runs, it is passed to handleIntent once at the end of subscribe and
     * then cleared.
     */
    private var waitingIntent: Pair<Intent, NavigationSource?>? = null

    /**
     * Registers with the view at construction, so the view can call back into this presenter.
     */
    init {
        view.setPresenter(this)
    }

    companion object {

        private const val LINK_PATH_PRODUCT = "product"

        private const val LINK_PATH_GET_MORE_CLUB = "get-more-club"

        private const val LINK_PATH_INSTA_FASHION = "instafashion"
        private const val INSTAFASHION_ID_WOMEN = "instafashionId.women"
        private const val INSTAFASHION_ID_MEN = "instafashionId.men"

        private const val LINK_TYPE_SHARE = "share"
        private const val LINK_PATH_SHARE_LIFESTYLE = "lifestyle"
        private const val LINK_PATH_SHARE_LIFESTYLE_ID = "lifestyleId"
        private const val LINK_PATH_SHARE_COLLECTION = "collection"
        private const val LINK_PATH_SHARE_COLLECTION_ID = "id"
        private const val LINK_PATH_SHARE_PRODUCTS = "products"

        private const val LINK_TYPE_CMD = "cmd"

        private const val LINK_TYPE_ACTION = "action"

        /**
         * Only intent URLs starting with this prefix are parsed as deep links; any other intent is
         * read through its extras instead.
         */
        private const val DEEP_LINK_PREFIX = "https://app.shop.example"

        private const val ICON_BASE_PATH = "iconBasePath"

        private const val BOTTOM_BAR_ITEM_MIN_WIDTH = 72
    }

    /**
     * Retrieves the interstitials for the app start from the interstitial repository
     * and displays them in the view.
     */
    private fun checkForInterstitial() {
        // Each emitted interstitial is handed to the view, if the view implements the listener,
        // and is tracked as displayed either way; errors are only logged.
        disposables.add(
            interstitialRepository.getInterstitials(InterstitialRepository.ON_APP_START)
                .standardSubscription().subscribe(
                    { interstitial ->
                        (view as? MainContract.NavigationActionListener)?.showInterstitial(interstitial)

                        analyticsRepository.trackEvent(
                            AnalyticsEventType.IN_DISPLAYED,
                            interstitial.id
                        )
                    },
                    { error -> Timber.e(error) }
                )
        )
    }

    /**
     * Emits again on every change of either subject; the customer value is ignored but must exist.
     * The result is true when any config item has this action with type MAIN. Callers take only
     * the first value.
     */
    private fun checkIfMenuActionIsInBottomBar(menuAction: MenuAction): Observable<Boolean> =
        Observable.combineLatest(
            currentConfig,
            currentCustomer,
            BiFunction<Config, Customer, Boolean> { (menuItems), _ ->
                menuItems.any { item -> item.action == menuAction && item.menuType == MenuType.MAIN }
            }
        )

    /**
     * Returns the [MenuItem]s shown in the bottom bar, limited to the maximum icon count of the view.
     */
    private fun getBottomBarItems(menuItems: List<MenuItem>): List<MenuItem> {
        // mandatoryItems gathers MAIN items up to the view's limit and is the list returned;
        // finalItems gathers IF_ROOM candidates used as filler.
        val mandatoryItems = mutableListOf<MenuItem>()
        val finalItems = mutableListOf<MenuItem>()

        val maxCount = view.maxBottomBarIconCount

        // iOS-only and UNKNOWN items are dropped. IF_ROOM items are collected only while the MAIN
        // list is below the limit, so with a limit of 2 and items MAIN, MAIN, IF_ROOM the IF_ROOM
        // item is never considered.
        menuItems.filter { it.accessType != AccessType.IOS && it.action != MenuAction.UNKNOWN }.forEach { item ->
            if (item.menuType == MenuType.MAIN && mandatoryItems.size < maxCount) {
                mandatoryItems.add(item)
            } else if (mandatoryItems.size < maxCount && item.menuType == MenuType.IF_ROOM) {
                finalItems.add(item)
            }
        }

        // Free slots are filled with the first IF_ROOM candidates: with a limit of 5, 3 MAIN items
        // and 4 candidates, fillCount is 2 and the first 2 are added; with only 1 candidate all of
        // it is added, giving 4 items.
        if (mandatoryItems.size < maxCount) {
            val fillCount = maxCount - mandatoryItems.size
            if (fillCount <= finalItems.size) {
                mandatoryItems.addAll(finalItems.subList(0, fillCount))
            } else {
                mandatoryItems.addAll(finalItems)
            }
        }

        // Sorted by MenuItem's own natural ordering, so the config order is not kept.
        mandatoryItems.sort()

        return mandatoryItems
    }

    /**
     * Returns the tag of this presenter.
     */
    override val tag: String
        get() = "Navigation_Presenter"

    override fun handleIntent(intent: Intent, source: NavigationSource?) {
        // Deep-link URL carried in the extras, if any.
        val ny_intent_url = intent.extras?.getString(MainContract.INTENT_URL)

        // A prefixed URL is parsed as a deep link and the intent is kept in uriIntent; otherwise
        // the extras bundle is searched for a menu action, and an intent without extras does
        // nothing.
        if (ny_intent_url?.startsWith(DEEP_LINK_PREFIX) == true) {
            uriIntent = intent
            handleIntentURL(ny_intent_url)
        } else intent.extras?.let { handleIntentAction(it, source) }
    }

    override fun logOutUserConfirmedClicked() {
        // Logout result is ignored; only errors are logged.
        customerRepository.logout().standardSubscription().subscribe({ }, { error -> Timber.e(error) })
    }

    /**
     * If there is a interstitial that is closable it is hidden and the close (by the user) is tracked
     * [interstitial] interstitial that was rejected by the user
     */
    override fun onCloseInterstitialClicked(interstitial: Interstitial) {
        (view as? MainContract.NavigationActionListener)?.hideInterstitial(interstitial)

        analyticsRepository.trackSelectContentEvent(AnalyticsEventType.IN_CLOSED, interstitial)
    }

    override fun onConnectionChanged(connected: Boolean, networkIsWifi: Boolean) {
    }

    /**
     * Call the store view, if the user has no favourite store set, ask to set a favourite store.
     */
    override fun onGoToStoreClicked(storeId: String?) {
        // Exits without any navigation when the context has been collected.
        val context = context.get() ?: return

        // A null store id means no favourite store, so the picker is shown instead of the store.
        if (storeId == null) {
            view.showFavouriteStorePicker()
        } else {
            handleIntent(
                IntentFactory(context)
                    .getShowMyStoreIntent(storeId),
                NavigationSource.SIDE_MENU_CARD
            )
        }
    }

    override fun onInterstitialActionClicked(
        interstitial: Interstitial,
        action: StartPageItemClickAction
    ) {
        // Track that the action within the interstitial was clicked
        analyticsRepository.trackSelectContentEvent(AnalyticsEventType.IN_ACTION, interstitial)

        // Hides the interstitial, tracks the navigation and runs the action through startView.
        onInterstitialActionClickedStartAction(this, interstitial, action)
    }

    override fun onLogin() {
        // Blocks the calling thread until the first customer emission and the country lookup
        // complete.
        val customer = customerRepository.loadCustomer().blockingFirst()
        // Without a country code the loyalty check is skipped and nothing is opened.
        val countryCode = customer.countryCode ?: return
        // An unknown country surfaces as NoSuchElementException and is treated as no country,
        // which also skips the profile.
        val country = try {
            countryRepository.getCountryForCodeSingle(countryCode).blockingGet()
        } catch (e: NoSuchElementException) {
            null
        }
        // Opens the profile only for a registered customer who is not yet in loyalty and whose
        // country has loyalty enabled.
        if (customer.isRegistered && !customer.loyalty && country != null && country.isLoyaltyEnabled) {
            view.swapFragment(MenuAction.START_PROFILE)
        }
    }

    override fun onMenuItemClicked(menuItem: MenuItem, updateSelection: Boolean) {
        // The fragment is swapped first; opening the profile additionally tracks a loyalty event
        // when the customer is a member.
        view.swapFragment(menuItem.action, null, updateSelection)
        if (menuItem.action == MenuAction.START_PROFILE) {
            trackIfLoyalty()
        }
    }

    /**
     * If the side menu item has to be opened the view is notified, otherwise the
     * click is handled like a bottom navigation item
     * @param item the clicked navigation item
     */
    override fun onNavigationItemSelected(item: MenuItem) {
        // MAIN items are handed straight to the view; all other types are dispatched on their
        // action below.
        if (item.menuType == MenuType.MAIN) {
            view.navigateAction(item)
        } else {
            when (item.action) {
                MenuAction.START_WEB_VIEW -> {
                    // An item without a non-blank String url is ignored.
                    val url = item.properties?.get("url")
                    if (url !is String || url.isBlank()) return

                    val showExternal = item.properties?.get("showExternal")
                    // Accepts a Boolean or a String property: Boolean true and "TRUE" both give
                    // true, while "yes" or a missing value give false.
                    val showAsSystemBrowser = showExternal?.toString().toBoolean()

                    // The translation is fetched blocking; items without a translation key use
                    // their display text as the title.
                    val title =
                        item.translationKey
                            ?.let { key ->
                                translationRepository.getTranslatedStringForKey(key)
                                    .blockingGet()
                            }
                            ?: item.displayText
                    view.showWebView(title, url, showAsSystemBrowser)
                }

                MenuAction.START_PROFILE_LOGIN_REGISTER -> view.showRegisterLoginView()

                MenuAction.START_SETTINGS -> view.showSettings()

                else -> {
                    // Every property value is stored as its string form so the activity receives a
                    // plain string Bundle.
                    val bundle = Bundle()
                    item.properties?.toList()?.forEach { (key, value) ->
                        bundle.putString(key, value.toString())
                    }
                    view.navigateActionInActivity(item.action, bundle)
                }
            }
        }
    }

    /**
     * Opens the settings and tracks the navigation to them.
     */
    override fun onSettingsButtonClicked() {
        // Opens the settings and records the move as a select-content event.
        view.openSettings()

        analyticsRepository.trackSelectContentEvent(AnalyticsEventType.IR_MOVE_TO_SETTINGS)
    }

    /**
     * Setter for [wifiOnly]
     * @param wifiOnly wether to only download on wifi or not
     */
    override fun setWifiOnly(wifiOnly: Boolean) {
        this.wifiOnly = wifiOnly
    }

    /**
     * Starts listening for changes to the configuration and creates the menus.
     */
    override fun subscribe() {
        // Fresh subjects drop the previous session's values, so the distinct-check below and the
        // bottom-bar lookups start empty.
        currentConfig = BehaviorSubject.create()
        currentCustomer = BehaviorSubject.create()

        viewStopped = false

        // Merges the three streams; an emission passes only once translations are initialized and
        // the customer or config differs by equality from the current value. An equal config
        // re-emitted for the same customer is therefore dropped.
        disposables.add(
            Observable.combineLatest(
                customerRepository.loadCustomer(),
                configRepository.loadConfig(),
                translationRepository.isInitialized,
                Function3<Customer, Config, Boolean, Triple<Customer, Config, Boolean>> { customer, config, isInitialized ->
                    Triple(customer, config, isInitialized)
                }
            )
                .filter { (customer, config, isTranslationInitialized) ->
                    (customer != currentCustomer.value || config != currentConfig.value) && isTranslationInitialized
                }
                .standardSubscription()
                .subscribe(
                    { (customer, config) ->
                        val uriIntent = uriIntent

                        // Both values must be stored before initializeMenus, which reads
                        // currentConfig.value.
                        currentCustomer.onNext(customer)
                        currentConfig.onNext(config)

                        initializeMenus()

                        // Runs on every accepted emission, so each customer or config change
                        // triggers a new interstitial fetch.
                        checkForInterstitial()

                        // The local copy captured above decides whether a deep link was pending;
                        // if so, the field is cleared after 10000 ms on the main looper.
                        if (uriIntent != null) {
                            val deepLinkCacheClearHandler = Handler(Looper.getMainLooper())
                            HandlerCompat.postDelayed(
                                deepLinkCacheClearHandler,
                                { this@NavigationPresenter.uriIntent = null },
                                null,
                                10000
                            )
                        }
                    },
                    { throwable ->
                        CrashReporter.logException(throwable)

                        // The no-config message appears only when no config was delivered during
                        // this subscription; later errors are just reported.
                        if (!currentConfig.hasValue()) {
                            view.showNoConfigMessage()
                        }
                    })
        )

        // The field is cleared before handling so the same intent cannot be handled again by a
        // later subscribe.
        val waitingIntent = waitingIntent
        this.waitingIntent = null

        if (waitingIntent != null) {
            handleIntent(
                waitingIntent.component1(),
                waitingIntent.component2()
            )
        }
    }

    /**
     * Disposes all subscriptions.
     */
    override fun unsubscribe() {
        // Disposes then empties the list so the next subscribe starts from zero.
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    /**
     * Stops observing the network state.
     */
    override fun viewPaused() {
        // Stops connection callbacks and marks the view as stopped; subscribe resets the flag.
        connectionMonitor.unregisterListener(this)

        viewStopped = true
    }

    /**
     * Copies every query parameter as a string; for a repeated name, Android's getQueryParameter
     * returns the first value only.
     */
    private fun applyQueryParameters(link: Uri, bundle: Bundle) {
        for (param in link.queryParameterNames) {
            bundle.putString(param, link.getQueryParameter(param))
        }
    }

    /**
     * Accepts exactly one remaining segment: coupon path ["abc"] gives START_PROFILE with coupon
     * id "abc" plus all query parameters; any other count returns null.
     */
    private fun createLoyaltyCouponItem(path: List<String>, link: Uri): Pair<MenuAction, Bundle>? {
        val action = MenuAction.START_PROFILE

        return if (path.count() == 1) {
            val bundle = Bundle()

            bundle.putString(ProfileController.LOYALTY_COUPON_ID, path.last())

            applyQueryParameters(link, bundle)
            Pair(
                action,
                bundle
            )
        } else null
    }

    /**
     * Same shape as the coupon builder, but stores the segment under the reward id key.
     */
    private fun createLoyaltyRewardItem(path: List<String>, link: Uri): Pair<MenuAction, Bundle>? {
        val action = MenuAction.START_PROFILE

        return if (path.count() == 1) {
            val bundle = Bundle()

            bundle.putString(ProfileController.LOYALTY_REWARD_ID, path.last())

            applyQueryParameters(link, bundle)
            Pair(
                action,
                bundle
            )
        } else null
    }

    /**
     * Rebuilds a web-view MenuItem from a Bundle, returning null when no url is present. Type
     * NEVER makes onNavigationItemSelected take the START_WEB_VIEW branch instead of
     * navigateAction.
     */
    private fun extractWebViewItem(bundle: Bundle): MenuItem? {
        val url = bundle.getString("url")
        if (url == null) return null

        val displayText = bundle.getString("displayText", "")
        val translationKey = bundle.getString("translationKey")
        // The string "true", in any case, becomes true; any other value or a missing key gives
        // false.
        val showExternal = bundle.getString("showExternal", "false").toBoolean()

        return MenuItem(
            -1,
            MenuType.NEVER,
            displayText,
            translationKey,
            null,
            MenuAction.START_WEB_VIEW,
            mapOf(
                "showExternal" to showExternal,
                "url" to url
            ),
            null,
            null,
            AccessType.BOTH
        )
    }

    private fun handleAction(link: Uri) {
        try {
            // A missing action parameter returns from the whole method; a value that is not an
            // exact enum name throws and is reported by the catch below.
            val action = MenuAction.valueOf(link.getQueryParameter(LINK_TYPE_ACTION) ?: return)

            val bundle = Bundle()

            // All other query parameters are passed through as strings, without the action
            // parameter.
            link.queryParameterNames
                .filter { it != LINK_TYPE_ACTION }
                .forEach { param ->
                    link.getQueryParameter(param)?.let { value -> bundle.putString(param, value) }
                }

            startView(action, bundle)

            analyticsRepository.trackNavigationEvent(action.name, NavigationSource.LINK)
        } catch (exception: Exception) {
            CrashReporter.logException(exception)
        }
    }

    /**
     * Only the products command is handled; it opens the product browser with the query parameters
     * and an external flag. Any other name returns false so the link is reported as unhandled.
     */
    private fun handleCmdLink(path: List<String>, link: Uri): Boolean {
        val pathName = path.first()
        return when (pathName) {
            LINK_PATH_SHARE_PRODUCTS -> {
                val action = MenuAction.START_PRODUCT_BROWSER
                val bundle = Bundle()
                applyQueryParameters(link, bundle)
                bundle.putBoolean(
                    "external",
                    true
                )
                startView(action, bundle)
                analyticsRepository.trackNavigationEvent(action.name, NavigationSource.LINK)
                true
            }

            else -> false
        }
    }

    /**
     * Needs exactly one segment naming the gender, such as ["women"].
     */
    private fun handleInstaFashion(path: List<String>): Boolean {
        if (path.size != 1) return false

        // Falls back to null when the config property is missing
        val womenId = try {
            // Config ids are read blocking; an empty stream throws NoSuchElementException, which
            // becomes null.
            configRepository.getConfigPropertyByNameObservable<Int>(INSTAFASHION_ID_WOMEN).blockingFirst()
        } catch (e: NoSuchElementException) {
            Timber.e(e)
            null
        }
        val menId = try {
            configRepository.getConfigPropertyByNameObservable<Int>(INSTAFASHION_ID_MEN).blockingFirst()
        } catch (e: NoSuchElementException) {
            Timber.e(e)
            null
        }

        // Segments are already lowercased, so matching uppercase here is case-insensitive; any
        // other segment gives no id.
        val instafashionId = when (path.last().uppercase(Locale.ROOT)) {
            "WOMEN" -> womenId?.toString()
            "MEN" -> menId?.toString()
            else -> null
        }

        val action = MenuAction.START_OUTFIT_FEED
        val bundle = Bundle()

        // When no id resolves nothing opens, but the method still returns true, so handleIntentURL
        // does not report the link.
        instafashionId?.let { id ->
            bundle.putString("id", id)
            startView(action, bundle)
        }

        return true
    }

    private fun handleIntentAction(bundle: Bundle, source: NavigationSource?) {
        // An unknown action name becomes null, and then nothing is started or tracked.
        val menuAction = bundle.getString(MainContract.MENU_ACTION)
            ?.let {
                try {
                    MenuAction.valueOf(it)
                } catch (e: Exception) {
                    null
                }
            }

        // A non-blank JSON payload string is converted to a Bundle; a JSONException from malformed
        // text is not caught here.
        var properties = bundle.getString(MainContract.PUSH_PAYLOAD_PROPERTIES_PROPERTY)
            ?.takeIf { it.isNotBlank() }
            ?.let { JSONObject(it).toBundle() }

        // A nested "properties" Bundle, when present, replaces the JSON-derived one entirely.
        bundle.getBundle("properties")
            ?.let { properties = it }

        menuAction?.let { action ->
            startView(action, properties)
            analyticsRepository.trackNavigationEvent(action.name, source)
        }
    }

    private fun handleIntentURL(ny_intent_url: String) {
        // An action query parameter takes precedence over any path.
        val link = Uri.parse(ny_intent_url)

        when {
            link.queryParameterNames.contains(LINK_TYPE_ACTION) -> handleAction(link)

            else -> {
                // Path segments are lowercased for matching; query parameter names and values keep
                // their case.
                val path = link.pathSegments
                    .map { it.lowercase(Locale.ROOT) }

                // Links with fewer than two segments are ignored without a report; share/lifestyle
                // gives first segment "share" and remaining path ["lifestyle"].
                if (path.count() >= 2) {
                    val remainingPath = path.drop(1)
                    val handled = when (path.first()) {
                        LINK_TYPE_SHARE -> handleShareLink(remainingPath, link)

                        LINK_TYPE_CMD -> handleCmdLink(remainingPath, link)

                        else -> false
                    }

                    // Any link that no handler accepted is reported to the crash reporter with its
                    // full URL.
                    if (!handled) {
                        CrashReporter.logException(Exception("Unhandled deep link: $ny_intent_url"))
                    }
                }
            }
        }
    }

    private fun handleLoyaltyPromotion(path: List<String>, link: Uri): Boolean {
        // Needs a type plus the rest: ["reward","r1"] selects the reward builder, which gets
        // ["r1"]. With ["coupon","a","b"] the builder returns null and this returns false.
        if (path.size < 2) return false

        val promotionType = when (path.firstOrNull()) {
            "coupon" -> ::createLoyaltyCouponItem
            "reward" -> ::createLoyaltyRewardItem
            else -> null
        }

        return promotionType?.let { createFunction ->
            createFunction(
                path.drop(1),
                link
            )
        }
            ?.let { item ->
                val action = item.component1()
                // Swaps the fragment directly, so the profile gating in startView is not applied
                // here.
                view.swapFragment(action, item.component2(), true)

                analyticsRepository.trackNavigationEvent(action.name, NavigationSource.LINK)
                true
            } ?: false
    }

    /**
     * Accepts zero or one segment; with none, the profile opens without a share id, as for
     * share/get-more-club.
     */
    private fun handleLoyaltyShareLink(path: List<String>): Boolean {
        if (path.size > 1) return false

        val bundle = Bundle()
        path.lastOrNull()?.let { bundle.putString(ProfileController.LOYALTY_SHARE_ID, it) }

        val action = MenuAction.START_PROFILE

        startView(action, bundle)
        analyticsRepository.trackNavigationEvent(action.name, NavigationSource.LINK)
        return true
    }

    /**
     * Uses the first two segments as product and variant ids, for example ["p1","v2"]; further
     * segments are ignored.
     */
    private fun handleProductLink(path: List<String>, link: Uri): Boolean {
        if (path.size < 2) return false

        val productId = path.first()
        val productVariantId = path.drop(1)
            .first()

        val action = MenuAction.START_PRODUCT_VARIANT_DETAIL
        val bundle = Bundle()
        bundle.putString("productId", productId)
        bundle.putString("productVariantId", productVariantId)

        applyQueryParameters(link, bundle)

        startView(action, bundle)
        analyticsRepository.trackNavigationEvent(action.name, NavigationSource.LINK)
        return true
    }

    private fun handleShareCollection(link: Uri): Boolean {
        // Taken from the raw, non-lowercased segments, so the id keeps its case.
        val collectionId = link.pathSegments.lastOrNull()
        val action = MenuAction.START_COLLECTION
        val bundle = Bundle()
        bundle.putString("id", collectionId)
        bundle.putBoolean(
            "external",
            true
        )
        startView(action, bundle)

        analyticsRepository.trackNavigationEvent(action.name, NavigationSource.LINK)

        return true
    }

    private fun handleShareLifestyle(link: Uri): Boolean {
        val action: MenuAction
        val params = Bundle()
        // With a lifestyleId parameter the lifestyle view opens with all query parameters;
        // otherwise the news view opens with an empty Bundle.
        if (link.queryParameterNames.contains(LINK_PATH_SHARE_LIFESTYLE_ID)) {
            action = MenuAction.START_LIFESTYLE

            link.queryParameterNames.forEach { param ->
                link.getQueryParameter(param)?.let { value -> params.putString(param, value) }
            }
        } else {
            action = MenuAction.START_NEWS
        }

        startView(action, params)
        analyticsRepository.trackNavigationEvent(action.name, NavigationSource.LINK)
        return true
    }

    /**
     * Dispatches on the segment after "share"; an empty path or unknown name returns false.
     */
    private fun handleShareLink(path: List<String>, link: Uri): Boolean {
        if (path.isEmpty()) return false

        val remainingPath = path.drop(1)
        return when (path.first()) {
            LINK_PATH_SHARE_LIFESTYLE -> handleShareLifestyle(link)

            LINK_PATH_SHARE_COLLECTION -> handleShareCollection(link)

            LINK_PATH_SHARE_PRODUCTS -> handleShareProduct(link)

            // A coupon or reward link is tried first; if it is not handled, the remaining path is
            // tried as a loyalty share link.
            LINK_PATH_GET_MORE_CLUB ->
                handleLoyaltyPromotion(remainingPath, link) || handleLoyaltyShareLink(remainingPath)

            LINK_PATH_PRODUCT ->
                handleProductLink(remainingPath, link)

            LINK_PATH_INSTA_FASHION -> handleInstaFashion(remainingPath)

            else -> false
        }
    }

    private fun handleShareProduct(link: Uri): Boolean {
        val action = MenuAction.START_PRODUCT_BROWSER
        val bundle = Bundle()
        applyQueryParameters(link, bundle)
        bundle.putBoolean(
            "external",
            true
        )
        startView(action, bundle)
        analyticsRepository.trackNavigationEvent(action.name, NavigationSource.LINK)
        return true
    }

    /**
     * Gets the [MenuItem]s from the configuration and creates the navigation menus.
     */
    private fun initializeMenus() {
        // Does nothing until a config is present; the icon base path falls back to an empty string
        // when it is missing or not a String.
        currentConfig.value?.let { config ->
            val (menuItems, properties) = config
            view.showBottomBarItems(
                getBottomBarItems(menuItems),
                properties[ICON_BASE_PATH] as? String ?: ""
            )
        }
    }

    /**
     * Works on the presenter passed in: it hides the interstitial, tracks the navigation with the
     * interstitial source, then starts the action.
     */
    private fun onInterstitialActionClickedStartAction(
        presenter: NavigationPresenter,
        interstitial: Interstitial,
        action: StartPageItemClickAction
    ) {
        // Request to hide the interstitial
        (presenter.view as? MainContract.NavigationActionListener)
            ?.hideInterstitial(interstitial)

        // Track that there is a new screen view, when executing the action within the interstitial
        presenter.analyticsRepository.trackNavigationEvent(
            action.action.name,
            NavigationSource.INTERSTITIAL
        )

        val bundle = android.os.Bundle()

        // Property values are converted to strings before being handed to startView.
        for (property in action.properties) {
            bundle.putString(property.key, property.value.toString())
        }

        // Execute the action defined within this interstitial
        presenter.startView(
            action.action,
            bundle
        )
    }

    /**
     * Starts the view referenced by the navigation action.
     * @param menuAction the action that should be executed
     */
    private fun startView(menuAction: MenuAction, args: Bundle?) {
        // Anonymous and registered profile actions are merged into START_PROFILE before the gating
        // below.
        var action = if (listOf(
                MenuAction.START_PROFILE_ANONYMOUS, MenuAction.START_PROFILE_REGISTERED
            )
                .contains(menuAction)
        ) MenuAction.START_PROFILE
        else menuAction

        // Uses the cached customer, or loads one blocking; a customer without a country code
        // returns without navigating at all.
        if (listOf(MenuAction.START_PROFILE).contains(action)) {
            val customer =
                currentCustomer.value
                    ?: customerRepository.loadCustomer().blockingFirst()
            val countryCode = customer.countryCode ?: return

            // An unknown country becomes null, which keeps START_PROFILE, because the check below
            // needs loyalty explicitly disabled.
            val country = try {
                countryRepository.getCountryForCodeSingle(countryCode).blockingGet()
            } catch (e: NoSuchElementException) {
                null
            }

            // Only an unregistered customer in a country with loyalty disabled is redirected to
            // login; a registered one, or an unknown country, still gets the profile.
            if (!customer.isRegistered
                && country?.isLoyaltyEnabled == false
            ) {
                action = MenuAction.START_PROFILE_LOGIN_REGISTER
            }
        }

        // take(1) waits until both subjects hold values, then routes: a bottom-bar action swaps
        // the fragment, web view and login get their own screens, anything else opens in an
        // activity.
        disposables.add(
            checkIfMenuActionIsInBottomBar(action).standardSubscription().take(1)
                .subscribe({ inBottomBar ->
                    if (inBottomBar) {
                        view.swapFragment(action, args)
                    } else if (action == MenuAction.START_WEB_VIEW) {
                        args?.let {
                            // Web-view arguments are rebuilt into a MenuItem and pass through the
                            // same path as a menu click; without a url nothing happens.
                            extractWebViewItem(it)?.let { item -> onNavigationItemSelected(item) }
                        }
                    } else if (action == MenuAction.START_PROFILE_LOGIN_REGISTER) {
                        view.showRegisterLoginView()
                    } else {
                        view.navigateActionInActivity(action, args)
                    }
                }, { error -> Timber.e(error) })
        )
    }

    /**
     * Checks only the first customer emission and tracks a separate loyalty event name for
     * members; non-members are not tracked.
     */
    private fun trackIfLoyalty() {
        disposables.add(
            customerRepository
                .loadCustomer()
                .standardSubscription()
                .take(1)
                .subscribe({ customer ->
                    if (customer.loyalty) {
                        analyticsRepository.trackNavigationEvent(
                            "START_LOYALTY_MAIN",
                            null
                        )
                    }
                }, { error -> Timber.e(error) })
        )
    }
}
