/*
 * Presents a lifestyle news feed with an optional review prompt and an interstitial check.
 * subscribe shows a loading indicator, then starts the news stream and the
 * customer-then-interstitial chain. Each Rx subscription is stored in disposables until
 * unsubscribe releases it, so the two calls should follow the view's lifecycle. The latest
 * unfiltered news is cached in currentNews, and every render goes through updateView, which
 * applies the filter, then adds or removes the review prompt.
 */
package de.weldalio.apps.android.weldalio.news

import android.annotation.SuppressLint
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository
import de.weldalio.apps.android.weldalio.navigation.InterstitialRepository
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.isConnectionFailure
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewsPresenter(
        private val view: NewsContract.View,
        private val lifeStyleRepository: LifeStyleRepository,
        private val analyticsRepository: AnalyticsRepository,
        private val userInteractionRepository: UserInteractionRepository,
        private val configRepository: ConfigRepository,
        private val customerRepository: CustomerRepository,
        private val interstitialRepository: InterstitialRepository
) : NewsContract.Presenter {

    /**
     * Read by addReviewItem on each render; set to true only after a news result when the
     * repository asks for the prompt, and set to false by every review action.
     */
    private var showReviewItem = false
    /**
     * One shared instance acts as the prompt's marker in the list, so contains and remove in
     * addReviewItem find this exact object.
     */
    private val reviewNagger = ReviewNagger()
    private val disposables = mutableListOf<Disposable>()
    /**
     * Kept unfiltered so a filter change can re-render without loading again.
     */
    private var currentNews = emptyList<LifeStyleNews>()
    private var filter = NewsContract.LifestyleFilter.ALL

    init {
        view.setPresenter(this)
    }

    override fun subscribe() {
        // The filter and indicator are set before loading starts, so the view is in a known state
        // before the first result arrives.
        view.setFilter(filter)
        view.showLoadIndicator(true)
        loadNews()
        checkForInterstitial()
    }

    override fun unsubscribe() {
        // Clearing after disposal lets a later subscribe start with an empty list instead of
        // disposing old subscriptions again.
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    override fun onCheckFilter(filter: NewsContract.LifestyleFilter) {
        this.filter = filter
        // Re-renders from the cached currentNews; no request is made.
        updateView()
    }

    override fun appLikedClicked(liked: Boolean) {
        if (liked) {
            view.showRateUsDialog()
            analyticsRepository.trackEvent(AnalyticsEventType.UI_APP_LIKE_CLICKED)
        } else {
            view.showWhyNotDialog()
            analyticsRepository.trackEvent(AnalyticsEventType.UI_APP_DISLIKE_CLICKED)
        }
    }

    override fun onTab() {
        reloadContent()
    }

    override fun userFeedbackSent() {
        showReviewItem(false)
        // resetPoints runs before disableNagging in the same coroutine; the coroutine is not tied
        // to this presenter's lifecycle.
        GlobalScope.launch {
            userInteractionRepository.resetPoints()
            userInteractionRepository.disableNagging()
        }

        analyticsRepository.trackEvent(AnalyticsEventType.UI_APP_FEEDBACK_SENT)
    }

    override fun sendFeedbackClicked() {
        view.showReviewEditor()
        analyticsRepository.trackEvent(AnalyticsEventType.UI_START_APP_FEEDBACK)
    }

    override fun reviewAppClicked() {
        view.goToStore()
        showReviewItem(false)

        GlobalScope.launch {
            userInteractionRepository.resetPoints()
            userInteractionRepository.disableNagging()
        }

        analyticsRepository.trackSelectContentEvent(AnalyticsEventType.UI_STORE_REVIEW)
    }

    override fun abortReview() {
        showReviewItem(false)

        // Unlike feedback and store review, this path only resets points and leaves nagging
        // enabled.
        GlobalScope.launch {
            userInteractionRepository.resetPoints()
        }

        analyticsRepository.trackEvent(AnalyticsEventType.UI_ABORT_REVIEW)
    }

    override fun onReloadClicked() {
        reloadContent()
    }

    override fun newsItemSelected(newsItem: LifeStyleNews) {
        view.showNews(newsItem.id)
    }

    override fun shouldShowHideFilter() {
        // If the config lookup fails, the filter is shown by default.
        disposables += configRepository
                .getConfigPropertyByNameObservable<Boolean>("shouldShowLifeStyleFilter")
                .standardSubscription()
                .subscribe(
                        { view.showHideFilter(it) },
                        { view.showHideFilter(true) })
    }

    @SuppressLint("CheckResult")
    private fun checkForInterstitial() {
        // The customer value is ignored; interstitials are only requested once the customer load
        // succeeds.
        disposables += customerRepository
                .loadCustomer()
                .standardSubscription()
                .subscribe(
                        { checkForInterstitial(InterstitialRepository.ON_TIMELINE) },
                        { CrashReporter.logException(it) }
                )
    }

    @SuppressLint("CheckResult")
    private fun checkForInterstitial(association: String) {
        disposables += interstitialRepository
                .getInterstitials(association)
                .standardSubscription()
                .subscribe(
                        {
                            view.showInterstitial(it)
                            analyticsRepository.trackEvent(AnalyticsEventType.IN_DISPLAYED, it.id)
                        },
                        { CrashReporter.logException(it) }
                )
    }

    private fun loadNews() {
        disposables += lifeStyleRepository
                .getAllNews()
                .standardSubscription()
                .subscribe(
                        {
                            view.showLoadIndicator(false)

                            // An error carried inside the result hides the indicator and is
                            // logged. Only connection failures are also shown to the user, and
                            // currentNews and the rendered list stay as they were.
                            it.error?.run {
                                if (isConnectionFailure()) {
                                    view.showLoadingNewsError()
                                }
                                CrashReporter.logException(this)
                                return@subscribe
                            }

                            // Null items become an empty list, so later filtering never sees null.
                            currentNews = (it.newsItems ?: emptyList())

                            analyticsRepository.trackSelectContentEvent(AnalyticsEventType.UI_CURRENT_SCORE, userInteractionRepository.getInteractionPoints().toString())

                            if (userInteractionRepository.showReviewNagger()) {
                                showReviewItem = true
                                // This renders once; the updateView call below renders again with
                                // the same state.
                                showReviewItem(showReviewItem)
                                analyticsRepository.trackEvent(AnalyticsEventType.UI_REVIEW_REQUEST_DISPLAYED)
                            }

                            updateView()
                        },
                        {
                            // Stream-level failures, as opposed to it.error, are rethrown wrapped
                            // in IllegalStateException rather than shown in the view.
                            throw IllegalStateException(it)
                        })
    }

    // The review prompt is placed as the fourth entry, only when there are more than three items.
    private fun addReviewItem(items: List<Any>): List<Any> {
        // Works on a copy, so the filtered input list is not changed. Example: with 5 items and
        // the flag set, the result has 6 entries with the prompt at index 3. With 3 items, the
        // prompt is left out or removed.
        val newItems = items.toMutableList()
        if (showReviewItem && newItems.size > 3) {
            if (!newItems.contains(reviewNagger)) {
                newItems.add(3, reviewNagger)
            }
        } else {
            if (newItems.contains(reviewNagger)) {
                newItems.remove(reviewNagger)
            }
        }

        return newItems.toList()
    }

    /**
     * Subscribes to nothing; the indicator shown here is only hidden by the next result of the
     * loadNews subscription.
     */
    private fun reloadContent() {
        view.hideNoContentMessage()
        view.showLoadIndicator(true)
        view.scrollToTop()
        lifeStyleRepository.refreshNews()
    }

    private fun showReviewItem(show: Boolean) {
        showReviewItem = show
        updateView()
    }

    private fun updateView() {
        // The view's boolean result decides whether to scroll to the top after the list is
        // replaced.
        if (view.showNews(addReviewItem(filter.filter(currentNews)))) {
            view.scrollToTop()
        }
    }
}
