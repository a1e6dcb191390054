/*
 * Hosts the profile area as a fragment that swaps one of three child screens (landing page,
 * loyalty profile, loyalty confirmation) into one container and answers their navigation
 * callbacks. On each resume it combines the loyalty-enabled state with the loaded customer,
 * debounces the pairs and lets setupView pick a screen when something changed or a coupon or
 * reward id is pending. Those ids arrive through the fragment arguments or replaceArgs and are
 * held until a profile presenter takes them. Subscriptions from refresh live from onResume to
 * onPause, while the title subscription lives from onViewCreated to onDestroyView.
 */
package de.weldalio.apps.android.weldalio.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import de.weldalio.apps.android.weldalio.BaseFragment
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.doubleOptIn.DoubleOptInRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyEnabledContextMapper
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.navigation.InterstitialRepository
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.navigation.NavigationActivity
import de.weldalio.apps.android.weldalio.profile.confirm.LoyaltyConfirmationContract
import de.weldalio.apps.android.weldalio.profile.confirm.LoyaltyConfirmationPresenter
import de.weldalio.apps.android.weldalio.profile.confirm.LoyaltyConfirmationView
import de.weldalio.apps.android.weldalio.profile.loyalty.LoyaltyContract
import de.weldalio.apps.android.weldalio.profile.loyalty.LoyaltyPresenter
import de.weldalio.apps.android.weldalio.profile.loyalty.LoyaltyView
import de.weldalio.apps.android.weldalio.profile.welcome.LoyaltyLandingPageContract
import de.weldalio.apps.android.weldalio.profile.welcome.LoyaltyLandingPagePresenter
import de.weldalio.apps.android.weldalio.profile.welcome.LoyaltyLandingPageView
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProfileController : Hilt_ProfileController(), ProfileControllerNavigationListener {

    companion object {
        /**
         * Each tag is both the child fragment's tag and its back stack entry name, so popBackStack
         * by name removes that screen together with anything above it.
         */
        private const val WELCOME_FRAGMENT = "WELCOME_FRAGMENT"
        private const val PROFILE_FRAGMENT = "PROFILE_FRAGMENT"
        private const val CONFIRM_LOYALTY_FRAGMENT = "CONFIRM_LOYALTY_FRAGMENT"

        /**
         * Argument keys read by applyArguments; any other key in the bundle is ignored.
         */
        const val LOYALTY_COUPON_ID = "couponId"
        const val LOYALTY_REWARD_ID = "rewardId"
        const val LOYALTY_SHARE_ID = "shareId"
    }

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Pending coupon id; while non-null it makes every refresh emission re-run setupView, until
     * showProfileView hands it to a presenter.
     */
    private var couponId: String? = null

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var doubleOptInRepository: DoubleOptInRepository

    @Inject
    lateinit var interstitialRepository: InterstitialRepository

    private var titleDisposable: Disposable? = null

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    /**
     * Holds subscriptions made by refresh; cleared in onPause so each resume starts with a fresh
     * one.
     */
    private val disposables = mutableListOf<Disposable>()
    /**
     * Last customer seen, compared by equality to skip unchanged emissions; setupView shows
     * nothing while it is null.
     */
    private var currentCustomer: Customer? = null
    private var loyaltyEnabled = false
    private var rewardId: String? = null

    /**
     * Fragment lifecycle
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_controller, container, false)
    }

    override fun onTab() {
        // Tab re-selection is forwarded only to the profile screen and only while it is attached;
        // the other child screens ignore it.
        val fragment = childFragmentManager.findFragmentByTag(PROFILE_FRAGMENT) as? BaseFragment

        if (fragment != null && fragment.isAdded) {
            fragment.onTab()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is only set for host activities implementing the listener; otherwise no
        // subscription is made and titleDisposable stays null.
        if (activity is MainContract.NavigationActionListener) {
            titleDisposable = loyaltyRepository.isLoyaltyEnabled()
                .standardSubscription()
                .subscribe { isLoyaltyEnabled ->
                    val appTitle = if (isLoyaltyEnabled.value == true) {
                        getString(R.string.loyalty_view_title)
                    } else {
                        getString(R.string.Profile)
                    }

                    (activity as MainContract.NavigationActionListener).showAppTitle(appTitle)
                }
        }
    }

    override fun onDestroyView() {
        // Ends the title subscription together with the view it belongs to.
        titleDisposable?.dispose()

        super.onDestroyView()
    }

    /**
     * Controller lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are applied once at creation; later ones come through replaceArgs.
        arguments?.let { applyArguments(it) }
    }

    override fun onResume() {
        super.onResume()

        // Every resume starts a new combined subscription, which the next onPause disposes.
        refresh()
    }

    override fun onPause() {
        super.onPause()

        disposables.forEach(Disposable::dispose)
        disposables.clear()
    }

    /**
     * Public methods
     */
    override fun replaceArgs(args: Bundle) {
        // New args are applied to fields only and not stored, so clearing stops a recreated
        // fragment from reapplying old ids in onCreate.
        arguments?.clear()

        applyArguments(args)

        refresh()
    }

    /**
     * Private methods
     */
    private fun applyArguments(args: Bundle) {

        // getString may give null, so a bundle with a coupon or reward key and no string value
        // clears the pending id.
        for (key in args.keySet()) {
            when (key) {
                LOYALTY_COUPON_ID -> couponId = args.getString(key)
                LOYALTY_REWARD_ID -> rewardId = args.getString(key)
                // The share id is not held here; it goes straight to the repository.
                LOYALTY_SHARE_ID -> loyaltyRepository.setInvitationShareId(args.getString(key))
            }
        }
    }

    private fun refresh() {
        disposables.add(
            Observable.combineLatest(
                loyaltyRepository.loyaltyContextSubject.map(LoyaltyEnabledContextMapper),
                customerRepository.loadCustomer(),
                { loyaltyEnabled, customer -> loyaltyEnabled to customer }
            )
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (loyaltyEnabled, customer) ->

                    if (customer != currentCustomer || loyaltyEnabled.value != this.loyaltyEnabled || couponId != null || rewardId != null) {
                        currentCustomer = customer
                        this.loyaltyEnabled = loyaltyEnabled.value == true

                        setupView(this.loyaltyEnabled)
                    }
                }, { CrashReporter.logException(it) })
        )
    }

    private fun setupView(loyaltyEnabled: Boolean) {
        // With no customer yet, nothing is shown.
        val customer = currentCustomer ?: return

        // Order matters: a loyalty-enabled registered customer outside NavigationActivity with one
        // entry on the child stack and no pending ids takes the third branch and closes the
        // profile, even if not a loyalty member.
        when {
            !loyaltyEnabled -> {
                // Inside NavigationActivity disabled loyalty leaves the current child screen as it
                // is.
                if (activity !is NavigationActivity) {
                    closeProfile()
                }
            }
            !customer.isRegistered -> showWelcomeView()
            activity !is NavigationActivity && childFragmentManager.backStackEntryCount > 0 -> {
                if (couponId == null && rewardId == null) {
                    closeProfile()
                } else {
                    showProfileView()
                }
            }
            // Registered but not a loyalty member, so the landing page is shown.
            !customer.loyalty -> showWelcomeView()
            else -> showProfileView()
        }
    }

    private fun closeProfile() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun showProfileView() {
        // An existing tagged fragment is reused, so an already shown profile screen is not
        // rebuilt.
        var fragment: Fragment? = childFragmentManager.findFragmentByTag(PROFILE_FRAGMENT)

        if (fragment == null) {
            fragment = LoyaltyView()
        }

        // Only a fragment not yet added gets a new presenter and transaction; an added one stays
        // in place and only receives pending ids below.
        if (!fragment.isAdded) {
            LoyaltyPresenter(
                fragment as LoyaltyContract.View,
                customerRepository,
                loyaltyRepository,
                configRepository,
                doubleOptInRepository,
                translationRepository,
                analyticsRepository,
                interstitialRepository,
                requireContext()
            )

            // Removes confirmation and landing entries before the profile is added, so back from
            // the profile does not return to them.
            childFragmentManager.popBackStack(CONFIRM_LOYALTY_FRAGMENT, POP_BACK_STACK_INCLUSIVE)
            childFragmentManager.popBackStack(WELCOME_FRAGMENT, POP_BACK_STACK_INCLUSIVE)
            childFragmentManager.beginTransaction()
                .replace(R.id.base_fragment_container, fragment, PROFILE_FRAGMENT)
                .addToBackStack(PROFILE_FRAGMENT)
                .commit()
        }

        (fragment as? LoyaltyContract.View)?.presenter?.let { presenter ->
            if (loyaltyEnabled) {
                couponId?.let {
                    presenter.setCouponId(it)
                    // Cleared once handed over, so the id is delivered once and stops forcing
                    // setupView on later emissions.
                    couponId = null
                }
                rewardId?.let {
                    presenter.setRewardId(it)
                    rewardId = null
                }
            }
        }
    }

    /**
     * ProfileControllerNavigationListener methods
     */
    override fun navigateToRewardDetails(reward: LoyaltyReward) {
        // Without a context the fragment is detached; navigation and its analytics event are both
        // skipped.
        val context = this.context

        if (context != null) {
            startActivity(IntentFactory(context).getLoyaltyRewardIntent(reward))
            // Only reward and coupon navigation record an analytics event.
            analyticsRepository.trackSelectContentEvent(AnalyticsEventType.LO_CAMPAIGN_DETAILS, reward)
        }
    }

    override fun navigateToCouponDetails(coupon: LoyaltyCoupon) {
        val context = this.context

        if (context != null) {
            startActivity(IntentFactory(context).getLoyaltyCouponIntent(coupon))
            analyticsRepository.trackSelectContentEvent(AnalyticsEventType.LO_CAMPAIGN_DETAILS, coupon)
        }
    }

    override fun navigateToLoyaltyCard(card: LoyaltyCard) {
        val context = this.context

        if (context != null) {
            startActivity(IntentFactory(context).getLoyaltyCardIntent(card))
        }
    }

    override fun navigateToConfirmLoyalty() {
        val context = this.context

        if (context != null) {
            // Starts the reregister menu action as a separate activity rather than showing the
            // confirmation screen held by this controller.
            startActivity(IntentFactory(context).createActionIntent(MenuAction.START_PROFILE_REREGISTER, false, true))
        }
    }

    override fun navigateToProfileEditor() {
        val context = this.context

        if (context != null) {
            startActivity(IntentFactory(context).getEditProfileIntent())
        }
    }

    override fun showWelcomeView() {
        var fragment: Fragment? = childFragmentManager.findFragmentByTag(WELCOME_FRAGMENT)

        if (fragment == null) {
            fragment = LoyaltyLandingPageView()
        }

        // An attached landing page is left alone, so repeated calls do not stack duplicate
        // entries.
        if (fragment.isAdded) {
            return
        }

        LoyaltyLandingPagePresenter(
            fragment as LoyaltyLandingPageContract.View,
            loyaltyRepository,
            customerRepository,
            interstitialRepository,
            analyticsRepository
        )

        // Both other screens are popped, so back from the landing page skips them.
        childFragmentManager.popBackStack(CONFIRM_LOYALTY_FRAGMENT, POP_BACK_STACK_INCLUSIVE)
        childFragmentManager.popBackStack(PROFILE_FRAGMENT, POP_BACK_STACK_INCLUSIVE)
        childFragmentManager.beginTransaction()
            .replace(R.id.base_fragment_container, fragment, WELCOME_FRAGMENT)
            .addToBackStack(WELCOME_FRAGMENT)
            .commit()
    }

    override fun showLoyaltyConfirmationView() {
        var fragment: Fragment? = childFragmentManager.findFragmentByTag(CONFIRM_LOYALTY_FRAGMENT)

        if (fragment == null) {
            fragment = LoyaltyConfirmationView()
        }

        if (fragment.isAdded) {
            return
        }

        LoyaltyConfirmationPresenter(
            fragment as LoyaltyConfirmationContract.View,
            loyaltyRepository,
            customerRepository,
            configRepository
        )

        // Only the profile entry is popped; a landing entry, if present, stays beneath the
        // confirmation screen.
        childFragmentManager.popBackStack(PROFILE_FRAGMENT, POP_BACK_STACK_INCLUSIVE)
        childFragmentManager.beginTransaction()
            .replace(R.id.base_fragment_container, fragment, CONFIRM_LOYALTY_FRAGMENT)
            .addToBackStack(CONFIRM_LOYALTY_FRAGMENT)
            .commit()
    }

    override fun back() {
        // Same as closeProfile: the activity's back-press dispatcher decides what back means.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
