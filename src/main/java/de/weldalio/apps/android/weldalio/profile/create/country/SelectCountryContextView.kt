/*
 * Fragment that shows the country chosen during profile creation and forwards button taps to the
 * presenter. The presenter is subscribed while the fragment is resumed, either from onResume or
 * from setPresenter when it arrives late, and is unsubscribed in onPause. The presenter's display
 * calls (showCountry, showContent, setLoyaltyStyle) are dropped unless the fragment is resumed, so
 * they only touch a live binding. Country selection itself runs in a separate activity started
 * from navigateToSelectCountry.
 */
package de.weldalio.apps.android.weldalio.profile.create.country

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentSelectCountryContextViewBinding
import de.weldalio.apps.android.weldalio.ui.country.SelectCountryActivity
import javax.inject.Inject

@AndroidEntryPoint
class SelectCountryContextView : Hilt_SelectCountryContextView(), SelectCountryContextContract.View {
    private var _binding: FragmentSelectCountryContextViewBinding? = null

    override var loadIndicator: ContentLoadingProgressBar? = null
    override var loadIndicatorContainer: View? = null

    override var loadIndicatorHorizontal: ContentLoadingProgressBar? = null

    private var presenter: SelectCountryContextContract.Presenter? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * instead of handing back a stale view.
     */
    private val binding get() = _binding ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    @Inject
    lateinit var translationRepository: TranslationRepository

    override fun navigateToSelectCountry() {
        val intent = Intent(requireActivity(), SelectCountryActivity::class.java)
        // With these flags, an already running selection activity in the task is brought to the
        // front instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra(SelectCountryActivity.INTENT_KEY_FROM_CREATE_PROFILE, 0)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectCountryContextViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        // Pairs with the subscribe in onResume so the presenter only pushes updates while the
        // screen is in front.
        presenter?.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let {
            it.selectCountryContextNextButton.setOnClickListener { presenter?.onNext() }
            it.selectCountryContextSelectButton.setOnClickListener { presenter?.onSelectCountry() }
            // The close button reuses the activity's back handling; if the fragment is detached,
            // activity is null and the tap does nothing.
            it.transparentBarCloseButton.navUpButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
    }

    override fun setLoyaltyStyle(enabled: Boolean) {
        // This guard appears in every display method: calls that arrive before onResume or after
        // onPause are ignored rather than touching a view that may not exist.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        binding.selectCountryContextLogo.let {
            it.setImageResource(if (enabled) R.drawable.ic_get_more_with_ny_white else 0)
            // With loyalty off, the logo is taken out of the layout (GONE), and the background
            // switches to the non-loyalty drawable.
            it.visibility = if (enabled) View.VISIBLE else View.GONE
        }
        binding.selectCountryContextBackground.setImageResource(if (enabled) R.drawable.ic_select_country_info_get_more else R.drawable.ic_select_country_info_non_get_more)
    }

    override fun showContent() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        binding.selectCountryContextContainer.visibility = View.VISIBLE
    }

    override fun showCountry(country: Country) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        binding.let {
            // The subhead template depends on loyalty, and its placeholder receives the
            // translation of country.name. That translation is fetched with blockingGet, which
            // blocks the calling thread until the repository emits.
            val subheadLocalizedString = getString(if (country.isLoyaltyEnabled) R.string.user_profile_register_context_message_loyalty else R.string.user_profile_register_context_message)
            it.selectCountryContextText.text = String.format(subheadLocalizedString, translationRepository.getTranslatedStringForKey(country.name).blockingGet())

            // Both headline branches insert localizedName into a template; the loyalty branch
            // formats through getString, the other applies format to the raw string.
            val headLineLocalizedString = if (country.isLoyaltyEnabled) {
                getString(R.string.user_profile_register_context_title_loyalty, country.localizedName)
            } else {
                getString(R.string.prep_country_no_loyalty).format(country.localizedName)
            }
            it.selectCountryContextHeadline.text = headLineLocalizedString
        }
    }

    /**
     * If the fragment is already resumed, the presenter subscribes now; otherwise onResume
     * subscribes it later. Either way, it is subscribed once per resume.
     */
    override fun setPresenter(presenter: SelectCountryContextContract.Presenter) {
        this.presenter = presenter
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        this.presenter?.subscribe()
    }
}
