/*
 * Hosts the loyalty card screen as a Hilt-injected container fragment. It places a LoyaltyCardView
 * child in its base container and wires it to a new LoyaltyCardPresenter built from the injected
 * repositories and the card id argument. The presenter is not kept here; its constructor registers
 * it with the view.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.navigation.MainContract
import javax.inject.Inject

@AndroidEntryPoint
class LoyaltyCardController : Hilt_LoyaltyCardController() {

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the child manager already holds the tagged fragment, so it is reused
        // instead of stacking a second copy; the commit runs only for a fresh instance.
        val fragment = childFragmentManager.findFragmentByTag(LOYALTY_CARD_FRAGMENT_TAG) as? LoyaltyCardView
                ?: LoyaltyCardView()

        if (!fragment.isAdded) {
            childFragmentManager.commit {
                replace(R.id.base_fragment_container, fragment, LOYALTY_CARD_FRAGMENT_TAG)
                addToBackStack(null)
            }
        }

        // Without a cardId argument no presenter is created and the view stays unbound.
        arguments?.getString(LOYALTY_CARD_ID)?.let {
            LoyaltyCardPresenter(fragment, it, loyaltyRepository, analyticsRepository, translationRepository, requireContext())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_base_controller, container, false)

    /**
     * Asks the hosting activity to show the logo only if it implements the navigation listener;
     * other hosts are ignored.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainContract.NavigationActionListener)?.showNYLogo(true)
    }

    companion object {
        private const val LOYALTY_CARD_FRAGMENT_TAG = "LOYALTY_CARD_FRAGMENT"
        const val LOYALTY_CARD_ID = "cardId"
    }
}
