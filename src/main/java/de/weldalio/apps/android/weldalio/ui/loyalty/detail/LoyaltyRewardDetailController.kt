/*
 * Hosts the reward detail screen the same way the coupon controller hosts coupons. An empty
 * container layout receives a reward detail view fragment once, the arguments supply the reward id
 * and card-menu flag, and a reward presenter is bound to that view with the injected repositories.
 * Once its view exists, it also asks a navigation-aware host activity to show the reward title.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import dagger.hilt.android.AndroidEntryPoint

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.navigation.MainContract

import javax.inject.Inject

@AndroidEntryPoint
class LoyaltyRewardDetailController : Hilt_LoyaltyRewardDetailController() {
    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    private var rewardDetailView: Fragment? = null

    fun close() {
        activity?.finish()
    }

    fun navigateToLoyaltyCard(card: LoyaltyCard) {
        context?.let {
            startActivity(IntentFactory(it).getLoyaltyCardIntent(card = card))
        }
    }

    fun navigateToProfile() {
        context?.let {
            startActivity(IntentFactory(it).createActionIntent(MenuAction.START_PROFILE))
            // The profile is started before finishing, so the reward screen is not left behind it;
            // without a context, neither step runs.
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // look up an already attached detail view by its tag
        rewardDetailView = childFragmentManager.findFragmentByTag(
            REWARD_DETAIL_FRAGMENT_TAG
        )

        // A fragment found by tag, as after a recreation, is reused. Only a fresh one is
        // committed, and it goes on the back stack, so the first back press removes it before the
        // activity sees it.
        if (rewardDetailView == null) {
            rewardDetailView = LoyaltyRewardDetailView()
            childFragmentManager.beginTransaction()
                .replace(R.id.base_fragment_container, rewardDetailView!!, REWARD_DETAIL_FRAGMENT_TAG)
                .addToBackStack(null)
                .commit()
        }

        val rewardId = arguments?.getString(LOYALTY_REWARD_ID)
        // Absent arguments and an absent key both default to true, so the card menu shows unless a
        // caller sets false.
        val showCardMenuItem = arguments?.getBoolean(LOYALTY_SHOW_CARD_MENU_ITEM, true) ?: true

        (rewardDetailView as? LoyaltyRewardDetailContract.View)?.let {
            // No presenter is built without a reward id, or when the found fragment does not
            // implement the reward view contract.
            if (rewardId != null){
                LoyaltyRewardDetailPresenter(it, rewardId, showCardMenuItem, loyaltyRepository, translationRepository, requireContext())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_base_controller, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only when the host activity implements NavigationActionListener; other
        // hosts keep their own title.
        if (activity is MainContract.NavigationActionListener) {
            (activity as MainContract.NavigationActionListener)
                .showAppTitle(getString(R.string.loyalty_reward_view_title))
        }
    }

    companion object {
        const val LOYALTY_REWARD_ID = "rewardId"
        const val LOYALTY_SHOW_CARD_MENU_ITEM = "showCardMenuItem"
        private const val REWARD_DETAIL_FRAGMENT_TAG = "REWARD_DETAIL_FRAGMENT"
    }
}
