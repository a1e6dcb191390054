/*
 * Declares the contract between the news screen's view and its presenter, along with the category
 * filter for news. The presenter receives user actions such as reload, answers to the review
 * prompt, tab taps, filter choices and item selection. It responds by calling the view to show
 * news, dialogs, interstitials, store navigation, errors or the filter.
 */
package de.weldalio.apps.android.weldalio.news

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import java.util.Locale

interface NewsContract {

    interface View : LoadingBaseView<Presenter> {
        fun showNews(news: List<Any>): Boolean
        fun showRateUsDialog()
        fun showReviewEditor()
        fun scrollToTop()
        fun hideNoContentMessage()
        fun setFilter(filter: LifestyleFilter)
        fun goToStore()
        fun showWhyNotDialog()
        fun showNews(id: String)
        fun showInterstitial(item: Interstitial)
        fun showHideFilter(shouldShow: Boolean)
        fun showLoadingNewsError()
    }

    interface Presenter : BaseRXPresenter {
        fun onReloadClicked()
        fun abortReview()
        fun appLikedClicked(liked: Boolean)
        fun reviewAppClicked()
        fun sendFeedbackClicked()
        fun userFeedbackSent()
        fun shouldShowHideFilter()
        fun newsItemSelected(newsItem: LifeStyleNews)
        fun onTab()
        fun onCheckFilter(filter: LifestyleFilter)
    }

    /**
     * Each constant other than ALL matches by its own name, so renaming one changes which category
     * it selects.
     */
    enum class LifestyleFilter {
        ALL,
        FASHION,
        FAVS,
        STORIES;

        /**
         * ALL returns the given list unchanged. The other values keep news whose lowercased
         * categories include the lowercased constant name, so FASHION keeps a category of
         * "Fashion" but not "Fashion Week", because each category must match the name exactly.
         */
        fun filter(news: List<LifeStyleNews>) =
                when (this) {
                    ALL -> news

                    else -> news.filter { it.categories.map { it.lowercase(Locale.ROOT) }.contains(name.lowercase(Locale.ROOT)) }
                }
    }


}
