/*
 * Loads landing-page content, the customer and loyalty interstitials into the view while
 * subscribed, and passes entry selection and share ID changes between view and repository.
 * subscribe opens three independent streams held in one CompositeDisposable, and unsubscribe stops
 * them together. The last loaded content list is cached, so selecting or deselecting an entry
 * redraws the list without reloading it.
 */
package de.weldalio.apps.android.weldalio.profile.welcome

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingPageEntry
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.navigation.InterstitialRepository
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows the landing-page entries of the loyalty club and, by the customer's state, either the
 * login and register buttons or the button that lets a registered customer join.
 */
class LoyaltyLandingPagePresenter(
    private val view: LoyaltyLandingPageContract.View,
    private val loyaltyRepository: LoyaltyRepository,
    private val customerRepository: CustomerRepository,
    private val interstitialRepository: InterstitialRepository,
    private val analyticsRepository: AnalyticsRepository
) : LoyaltyLandingPageContract.Presenter {

    /**
     * Hands this presenter to the view as soon as it is built; the view then calls subscribe and
     * unsubscribe from its lifecycle.
     */
    init {
        view.setPresenter(this)
    }

    private val disposables = CompositeDisposable()
    /**
     * Empty until the first content emission, so a selection made before then redraws an empty
     * list.
     */
    private var content: List<LandingPageEntry> = emptyList()
    /**
     * Entries shown expanded. Kept across subscriptions, so a resumed screen keeps its state.
     */
    private val selected = mutableListOf<LandingPageEntry>()
    private var subscribeNewsletter = false

    override fun subscribe() {
        disposables.add(
            loyaltyRepository.getLandingPageContent()
                .standardSubscription()
                .subscribe(
                    Consumer { content: List<LandingPageEntry> ->
                        this.content = content
                        // A copy of the selection is passed, so later changes here do not alter
                        // the list the view holds.
                        view.showContent(content, selected.toList())
                    },
                    Consumer<Throwable> { CrashReporter.logException(it) }
                )
        )

        // Each customer emission picks one of the two button sets by isRegistered; errors are only
        // logged.
        disposables.add(
            customerRepository.loadCustomer()
                .standardSubscription()
                .subscribe(
                    Consumer { customer: Customer ->
                        if (customer.isRegistered) {
                            view.showExistingUserButton()
                        } else {
                            view.showLoginAndRegisterButtons()
                        }
                    },
                    Consumer<Throwable> { CrashReporter.logException(it) }
                )
        )

        disposables.add(
            interstitialRepository.getInterstitials(InterstitialRepository.ON_LOYALTY)
                .standardSubscription()
                .subscribe(
                    Consumer { interstitial: Interstitial ->
                        view.showInterstitial(interstitial)
                        // Every interstitial shown is also reported as displayed with its ID;
                        // errors on this stream are dropped silently.
                        analyticsRepository.trackEvent(AnalyticsEventType.IN_DISPLAYED, interstitial.id)
                    },
                    Consumer<Throwable> { }
                )
        )
    }

    override fun unsubscribe() {
        // clear disposes the streams but keeps the container usable, so a later subscribe can add
        // to it again; dispose would make every later addition be disposed at once.
        disposables.clear()
    }

    override fun setNewsletterChecked(checked: Boolean) {
        subscribeNewsletter = checked
    }

    override fun selectEntry(item: LandingPageEntry) {
        // The check keeps each entry at most once, so a repeated select does not add a duplicate
        // that a single deselect would leave behind.
        if (!selected.contains(item)) {
            selected.add(item)
        }
        view.showContent(content, selected.toList())
    }

    override fun deselectEntry(item: LandingPageEntry) {
        // Removing an entry that is not selected changes nothing, but the list is still redrawn.
        selected.remove(item)
        view.showContent(content, selected.toList())
    }

    override fun onAcceptButtonClicked() {
        view.navigateToConfirmLoyalty()
    }

    override fun onLoginButtonClicked() {
        view.navigateToLogin()
    }

    override fun onRegisterButtonClicked() {
        view.navigateToRegistration()
    }

    override fun onChangeShareId() {
        // With no stored share ID the dialog opens with an empty field.
        view.showShareIdDialog(loyaltyRepository.getInvitationShareId() ?: "")
    }

    /**
     * The share ID is kept in the repository, where the loyalty confirmation picks it up.
     */
    override fun setShareId(shareId: String) {
        loyaltyRepository.setInvitationShareId(shareId)
    }
}
