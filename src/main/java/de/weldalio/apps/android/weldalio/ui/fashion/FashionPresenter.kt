/*
 * Drives the fashion start page: it loads the start-page config, customer data, loyalty status and
 * news, and merges them into one list for the view. Each stream stores its latest result in a
 * field and then calls updateView, which rebuilds the whole list from all fields and pushes it
 * into a BehaviorSubject. A debounced subscription to that subject renders the list and hides the
 * load indicator. subscribe opens every stream, unsubscribe disposes them, and customer-group
 * selection both filters products and gates the interstitial check.
 */
package de.weldalio.apps.android.weldalio.ui.fashion

import android.annotation.SuppressLint
import kotlinx.coroutines.runBlocking
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.products.models.CommonStartPageItem
import de.weldalio.apps.android.weldalio.data.products.models.CustomerGroup
import de.weldalio.apps.android.weldalio.data.products.models.Image
import de.weldalio.apps.android.weldalio.data.products.models.LifeStyleWrapperStartPageItem
import de.weldalio.apps.android.weldalio.data.products.models.LoyaltyStartPageItem
import de.weldalio.apps.android.weldalio.data.products.models.ProductStartPageItem
import de.weldalio.apps.android.weldalio.data.products.models.ProductsStartPageConfig
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.navigation.InterstitialRepository
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class FashionPresenter(
    private val view: FashionContract.View,
    private val viewConfigRepository: ViewConfigRepository,
    private val configRepository: ConfigRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val customerRepository: CustomerRepository,
    private val lifeStyleRepository: LifeStyleRepository,
    private val interstitialRepository: InterstitialRepository,
    private val analyticsRepository: AnalyticsRepository,
    internal val preferencesRepository: PreferencesRepository
) : FashionContract.Presenter {

    companion object {
        const val SOCIAL_MEDIA_BANNER = "socialMediaBannerUrl"
    }

    /**
     * Collects every subscription opened by subscribe so that unsubscribe can dispose of all of
     * them together.
     */
    private val disposables = mutableListOf<Disposable>()
    private var startPageItems: List<ProductStartPageItem> = listOf()
    private var customerGroup: CustomerGroup = CustomerGroup.UNKNOWN
    private var news: List<Any> = listOf()
    /**
     * Built once during construction, before the init block runs, so the config lookup inside it
     * blocks the constructor until it yields a value or fails.
     */
    private val socialMediaItem: ProductStartPageItem = getSocialMediaStartPageItem()
    private var loyaltyItem: LoyaltyStartPageItem? = null
    /**
     * Reset by loadViewConfig and set by checkForInterstitial, so the config stream triggers the
     * interstitial check at most once per subscribe cycle.
     */
    private var interstitialChecked = false
    /**
     * Holds only the latest list; a new subscriber receives it immediately, so rendering after a
     * re-subscribe does not wait for fresh data.
     */
    private val viewModelBehavior = BehaviorSubject.create<List<Any>>()

    init {
        view.setPresenter(this)
    }

    override fun actionButton1Clicked(startPageItemClickAction: StartPageItemClickAction) {
        handleAction(startPageItemClickAction)
    }

    override fun actionButton2Clicked(startPageItemClickAction: StartPageItemClickAction) {
        handleAction(startPageItemClickAction)
    }

    override fun imageActionClicked(startPageItemClickAction: StartPageItemClickAction) {
        handleAction(startPageItemClickAction)
    }

    override fun newsClicked(news: LifeStyleNews) {
        view.showNews(news.id)
    }

    /**
     * Nothing is re-subscribed here, so reloaded data reaches the view only through the streams
     * already opened in loadViewConfig.
     */
    override fun onReload() {
        view.scrollToTop()
        reloadConfig()
    }

    override fun onSelectCustomerGroup(customerGroup: CustomerGroup) {
        // Only the change away from UNKNOWN counts as the first choice; it hides the picker and
        // starts the interstitial check, while later changes just re-filter and persist.
        val firstSelectedCustomerGroup = this.customerGroup == CustomerGroup.UNKNOWN
        this.customerGroup = customerGroup
        updateView()

        if (firstSelectedCustomerGroup) {
            view.showSelectCustomerGroup(false)
            view.setSelectedCustomerGroup(this.customerGroup)

            checkForInterstitial()
        }

        preferencesRepository.saveStringValueWithKey(
            PreferencesRepository.SELECTED_CUSTOMER_GROUP,
            customerGroup.name
        )
    }

    override fun subscribe() {
        loadViewConfig()
    }

    override fun unsubscribe() {
        // Clearing after disposing keeps the list from growing across repeated
        // subscribe/unsubscribe cycles.
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    @SuppressLint("CheckResult")
    private fun checkForInterstitial() {
        interstitialChecked = true
        // Waits for the customer to load before asking for interstitials; a load error is logged
        // and no interstitial is requested.
        val customerDisposable = customerRepository.loadCustomer()
            .standardSubscription()
            .subscribe({ checkForInterstitial(InterstitialRepository.ON_FASHION) }) { throwable ->
                CrashReporter.logException(throwable)
            }
        disposables += customerDisposable
    }

    @SuppressLint("CheckResult")
    private fun checkForInterstitial(association: String) {
        val interstitialDisposable = interstitialRepository.getInterstitials(association)
            .standardSubscription()
            .subscribe({ interstitial ->
                view.showInterstitial(interstitial)
                // The analytics event is sent only after the interstitial has been handed to the
                // view.
                analyticsRepository.trackEvent(AnalyticsEventType.IN_DISPLAYED, interstitial.id)
            }) { error ->
                CrashReporter.logException(error)
            }

        disposables += interstitialDisposable
    }

    private fun createViewModel(): List<Any> {
        // Keeps items for the current group plus UNISEX ones. For example, with group WOMEN and
        // items [WOMEN a, MEN b, UNISEX c], this yields [a, c]. While the group is UNKNOWN, only
        // UNISEX items pass.
        val filteredItems: List<Any> = startPageItems.filter {
            it.customerGroup == customerGroup || it.customerGroup == CustomerGroup.UNISEX
        }

        // Fixed order: filtered products, then the social banner, then the news section, then the
        // loyalty teaser last if present.
        val result = filteredItems + socialMediaItem + news
        return loyaltyItem?.let { safeLoyaltyItem ->
            result + safeLoyaltyItem
        } ?: result
    }

    private fun getSocialMediaStartPageItem(): ProductStartPageItem {
        // Any error from the config lookup, including an empty stream in blockingFirst, falls back
        // to a fixed banner URL.
        val bannerUrl = try {
            configRepository.getConfigPropertyByNameObservable<String>(SOCIAL_MEDIA_BANNER).blockingFirst()
        } catch (e: Throwable) {
            "https://api.shop.example/public/assets/images/banner/sm_banner.png"
        }
        val item = Image(bannerUrl, 1080, 483)
        val action = StartPageItemClickAction("Follow us", null, action = MenuAction.START_SOCIAL_MEDIA)
        // Typed UNISEX so that createViewModel never filters it out.
        return CommonStartPageItem(0, CustomerGroup.UNISEX, "Follow us", item, action)
    }

    private fun handleAction(startPageItemClickAction: StartPageItemClickAction) {
        view.openClickAction(startPageItemClickAction)
    }

    private fun loadViewConfig() {
        view.showLoadIndicator(true)
        interstitialChecked = false
        val disposable = viewConfigRepository.loadDefaultViewConfig()
            .map(Function { startPage: ProductsStartPageConfig ->
                val items = startPage.items
                val config = startPage.config
                // Customer group stored by a previous selection, if any
                val customerGroupName = runBlocking {
                    preferencesRepository.readStringValueWithKey(PreferencesRepository.SELECTED_CUSTOMER_GROUP)
                }
                // Items are sorted by orderId before filtering. A missing stored name maps to
                // UNKNOWN, while a name matching no constant makes valueOf throw, so the error
                // handler logs it.
                Triple(
                    items.sortedBy { it.orderId },
                    config,
                    CustomerGroup.valueOf(customerGroupName ?: "UNKNOWN")
                )
            })
            .standardSubscription()
            .subscribe({ (startPageItems, config, customerGroup) ->
                if (customerGroup == CustomerGroup.UNKNOWN) {
                    // The picker is shown only when both images are non-blank; otherwise the group
                    // stays UNKNOWN and the page shows only UNISEX items.
                    if (config != null && config.womenMobileImageUrl.isNotBlank() &&
                        config.menMobileImageUrl.isNotBlank()
                    ) {
                        view.setSelectCustomerGroupImages(
                            config.womenMobileImageUrl,
                            config.menMobileImageUrl
                        )
                        view.showSelectCustomerGroup(true)
                    }
                } else {
                    this.customerGroup = customerGroup
                    view.setSelectedCustomerGroup(this.customerGroup)
                }
                // Drops items whose image action is MenuAction.UNKNOWN; the casts assume that
                // every item is a CommonStartPageItem with a StartPageItemClickAction.
                this.startPageItems = startPageItems
                    .filter { ((it as CommonStartPageItem).imageAction as StartPageItemClickAction).action != MenuAction.UNKNOWN }
                updateView()

                // If the stored group is known, the interstitial is checked here; if it is
                // unknown, the check waits for onSelectCustomerGroup.
                if (this.customerGroup != CustomerGroup.UNKNOWN && !interstitialChecked) {
                    checkForInterstitial()
                }
            }, { error -> CrashReporter.logException(error) })

        disposables += disposable

        // combineLatest emits only after both sources have produced a value, then again on each
        // later change from either source.
        val loyaltyDisposable =
            Observable.combineLatest(
                customerRepository.loadCustomer(),
                loyaltyRepository.isLoyaltyEnabled().map { it.value == true }
            ) { customer, loyaltyEnabled ->
                customer to loyaltyEnabled
            }.standardSubscription()
                .subscribe({ (customer, loyaltyEnabled) ->
                    loyaltyItem =
                        if (loyaltyEnabled && !customer.loyalty) LoyaltyStartPageItem() else null
                    updateView()
                }, { error -> CrashReporter.logException(error) })

        disposables += loyaltyDisposable

        val newsDisposable = lifeStyleRepository.getAllNews()
            .filter(NewsWithoutErrorPredicate).map(FirstThreeNewsItems)
            .standardSubscription()
            .subscribe({ news ->
                this.news =
                    if (news.isEmpty()) emptyList() else listOf(
                        SectionHeader(R.string.news_view_title)
                    ) +
                            news.map { LifeStyleWrapperStartPageItem(it) }
                updateView()
            }, { error -> CrashReporter.logException(error) })

        disposables += newsDisposable

        // Bursts of updateView calls collapse into one render. For example, updates at 0, 100 and
        // 200 ms produce a single render at about 450 ms carrying the last list.
        val viewModelDisposable = viewModelBehavior
            .debounce(250, TimeUnit.MILLISECONDS)
            .standardSubscription()
            .subscribe { viewModel ->
                view.showStartPageItems(viewModel)
                // The indicator is hidden on the first render, even if other streams have not
                // delivered yet.
                view.showLoadIndicator(false)
            }

        disposables += viewModelDisposable
    }

    private fun reloadConfig() {
        viewConfigRepository.refresh()
    }

    private fun updateView() {
        // Rebuilds the full list from the current fields, so each source's latest state appears
        // whatever order the sources arrive in.
        viewModelBehavior.onNext(createViewModel())
    }
}
