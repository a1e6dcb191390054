/*
 * Shows the news screen as a child fragment inside a container layout and connects it to a
 * presenter. onCreate makes a NewsView, and onCreateView either adds it under a fixed tag or
 * adopts the copy the child fragment manager restored. onViewCreated then builds a NewsPresenter
 * from that view and the injected repositories. Tab presses go to the presenter, and pausing or
 * resuming flips the host toolbar's elevation.
 */
package de.weldalio.apps.android.weldalio.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository
import de.weldalio.apps.android.weldalio.navigation.InterstitialRepository
import de.weldalio.apps.android.weldalio.navigation.MainContract
import javax.inject.Inject

@AndroidEntryPoint
class NewsController : Hilt_NewsController() {
    /**
     * May be replaced in onCreateView by a restored fragment, so the presenter is bound to the
     * fragment actually on screen.
     */
    private var newsView: NewsContract.View? = null
    private var newsPresenter: NewsContract.Presenter? = null

    @Inject
    lateinit var lifeStyleRepository: LifeStyleRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var userInteractionRepository: UserInteractionRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var interstitialRepository: InterstitialRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (newsView == null) {
            newsView = NewsView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_base_controller, container, false)

        // Reuse the news fragment restored by the child fragment manager, if any
        val newsFragment = childFragmentManager.findFragmentByTag(NEWS_FRAGMENT_TAG)
        // No tagged fragment means a fresh start, so the view made in onCreate is added and put on
        // the back stack.
        if (newsFragment == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.base_fragment_container, newsView as Fragment, NEWS_FRAGMENT_TAG)
                .addToBackStack(null)
                .commit()
        } else {
            // After a restore, the NewsView built in onCreate is dropped in favour of the restored
            // one.
            newsView = newsFragment as NewsContract.View
        }

        return view
    }

    /**
     * The toolbar is flat while news is visible and elevated again on leaving; hosts that are not
     * listeners are skipped.
     */
    override fun onPause() {
        super.onPause()
        (activity as? MainContract.NavigationActionListener)?.setElevateToolbar(true)
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainContract.NavigationActionListener)?.setElevateToolbar(false)
    }

    /**
     * Does nothing until onViewCreated has created the presenter.
     */
    override fun onTab() {
        newsPresenter?.onTab()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is MainContract.NavigationActionListener) {
            (activity as MainContract.NavigationActionListener).showAppTitle(getString(R.string.news_view_title))
        }

        // A new presenter is built every time the view is created.
        newsView?.let {
            newsPresenter = NewsPresenter(
                it,
                lifeStyleRepository,
                analyticsRepository,
                userInteractionRepository,
                configRepository,
                customerRepository,
                interstitialRepository
            )
        }
    }

    companion object {
        /**
         * Must stay unchanged across restores, or the lookup misses and a second news fragment is
         * added.
         */
        private const val NEWS_FRAGMENT_TAG = "NEWS_FRAGMENT_TAG"
    }
}
