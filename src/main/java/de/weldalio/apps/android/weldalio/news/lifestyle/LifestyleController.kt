/*
 * Hosts the lifestyle screen by embedding a child view fragment in the base controller layout and
 * attaching a presenter to it. The calls run in order: onCreate makes a fresh view instance and
 * reads the optional news id, onCreateView adds that instance as a child or swaps in one already
 * restored under the tag, and onViewCreated builds a LifeStylePresenter from the chosen view, the
 * id and the injected repositories.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.navigation.MainContract
import javax.inject.Inject

@AndroidEntryPoint
class LifestyleController : Hilt_LifestyleController() {

    /* Injects */
    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    @Inject
    lateinit var lifeStyleRepository: LifeStyleRepository

    @Inject
    lateinit var productRepository: ProductRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Set in onCreate, then replaced in onCreateView by any child restored under the tag, so it
     * ends up pointing at the fragment actually on screen.
     */
    private var lifeStyleView: LifeStyleContract.View? = null

    companion object {
        private const val LIFESTYLE_FRAGMENT_TAG = "LIFESTYLE_FRAGMENT_TAG"
        /**
         * Argument key for the news id; when the argument is missing the id stays null and is
         * passed to the presenter as null.
         */
        const val LIFESTYLE_NEWS_ID = "lifestyleId"
    }

    private var lifestyleNewsId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (lifeStyleView == null) {
            lifeStyleView = LifeStyleView()
        }

        lifestyleNewsId = arguments?.getString(LIFESTYLE_NEWS_ID)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_base_controller, container, false)

        val fragment =
                childFragmentManager.findFragmentByTag(LIFESTYLE_FRAGMENT_TAG)

        // The child manager restores the tagged fragment after recreation, so adding again would
        // stack a second copy; adding only when none exists avoids that.
        if (fragment == null) {
            childFragmentManager.beginTransaction()
                    .add(
                            R.id.base_fragment_container,
                            lifeStyleView as Fragment,
                            LIFESTYLE_FRAGMENT_TAG
                    ).addToBackStack(null)
                    .commit()
        } else {
            // Drops the unused instance from onCreate in favour of the restored child, so the
            // presenter drives the visible fragment.
            lifeStyleView = fragment as LifeStyleContract.View
        }

        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainContract.NavigationActionListener)?.showAppTitle("")

        // Runs after onCreateView has settled lifeStyleView; each new view hierarchy gets its own
        // presenter.
        lifeStyleView?.let {
            LifeStylePresenter(
                    view = it,
                    lifestyleNewsId = lifestyleNewsId,
                    customerRepository = customerRepository,
                    lifeStyleRepository = lifeStyleRepository,
                    productRepository = productRepository,
                    configRepository = configRepository,
                    analyticsRepository = analyticsRepository,
                    translationRepository = translationRepository
            )
        }
    }
}
