/*
 * A fragment showing the loyalty confirmation form: consent switches, linked legal texts, an image
 * and a share id field. User input goes to the presenter given through setPresenter, and the
 * presenter pushes URLs and the share id back through the contract methods. The presenter is
 * subscribed while the fragment is resumed and unsubscribed on pause. All view access goes through
 * a binding that is valid only between onCreateView and onDestroyView.
 */
package de.weldalio.apps.android.weldalio.profile.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentLoyaltyConfirmBinding
import de.weldalio.apps.android.weldalio.hideKeyboard
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.replaceLinksWithMenuActions
import de.weldalio.apps.android.weldalio.util.SingleClickListener
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable

@AndroidEntryPoint
class LoyaltyConfirmationView : Hilt_LoyaltyConfirmationView(), LoyaltyConfirmationContract.View {

    private var presenter: LoyaltyConfirmationContract.Presenter? = null

    @Inject
    lateinit var translationRepository: TranslationRepository

    private var _binding: FragmentLoyaltyConfirmBinding? = null
    /**
     * Throws IllegalStateException when touched outside that window, for example from a callback
     * that arrives after onDestroyView.
     */
    private val binding get() = _binding ?: error("Cannot access view in after view destroyed and before view creation")

    override val loadIndicatorHorizontal: ContentLoadingProgressBar? = null
    override val loadIndicator: ContentLoadingProgressBar get() = binding.loadProgressView.contentLoadIndicator
    override val loadIndicatorContainer: View get() = binding.loadProgressView.contentLoadIndicatorContainer

    /**
     * Confirm is enabled only while the terms switch is on; the newsletter switch has no effect on
     * it.
     */
    private fun validateInputs() {
        val isLegalChecked = binding.legalSwitch.isChecked
        binding.confirmButton.isEnabled = isLegalChecked
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoyaltyConfirmBinding.inflate(inflater, container, false)

        binding.confirmButton.setOnClickListener (
            SingleClickListener {
                // Shows the loading indicator before calling the presenter. If no presenter is set
                // yet, the indicator still shows and nothing else happens.
                showLoadIndicator(true)
                presenter?.onConfirm()
            }
        )

        binding.legalSwitch.setOnCheckedChangeListener{_, _ ->
            validateInputs()
        }

        binding.newsletterSwitch.setOnCheckedChangeListener{ _, isChecked ->
            presenter?.setNewsletterChecked(isChecked)
        }

        // Setting a switch to the value it already has fires no listener, so validateInputs is
        // called directly to disable confirm from the start.
        binding.legalSwitch.isChecked = false
        binding.newsletterSwitch.isChecked = false
        validateInputs()

        // Lets the links produced by the setters below respond to taps.
        binding.privacySwitchText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        binding.legalSwitchText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        binding.newsletterText.movementMethod = android.text.method.LinkMovementMethod.getInstance()

        // register a TextWatcher
        binding.shareIdInputField.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Also fires when setShareId calls setText, so a value pushed by the presenter is
            // passed straight back to it.
            override fun afterTextChanged(s: Editable?) {
                presenter?.setShareId(s.toString())
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Unsubscribing before super here and subscribing after super in onResume keep the presenter
     * active only while the fragment is resumed.
     */
    override fun onPause() {
        presenter?.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }

    /**
     * The body runs only when the Completable is subscribed to, and it completes as soon as load
     * returns.
     */
    override fun setImageUrl(url : String): Completable {
        return Completable.create { emitter ->
            binding.imageView.load(url = url) {}
            emitter.onComplete()
        }
    }

    override fun setLegalUrl(termsOfServiceUrl: String) {
        // Waits on the translation with blockingGet, formats the URL into it and appends " *". The
        // result is parsed as HTML, and its links are swapped for menu actions.
        val stringFormat = translationRepository.getTranslatedStringForKey("register_loyalty_terms_text").blockingGet()
        val urlText = String.format(stringFormat, termsOfServiceUrl) + " *"
        binding.legalSwitchText.text = HtmlCompat.fromHtml(urlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .replaceLinksWithMenuActions(requireContext())
    }

    override fun setPrivacyUrl(privacyUrl: String) {
        val stringFormat = translationRepository.getTranslatedStringForKey("register_loyalty_privacy_text").blockingGet()
        val urlText = String.format(stringFormat, privacyUrl)
        binding.privacySwitchText.text = HtmlCompat.fromHtml(urlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .replaceLinksWithMenuActions(requireContext())
    }

    override fun setNewsletterUrl(newsletterUrl: String) {
        val stringFormat = translationRepository.getTranslatedStringForKey("register_newsletter_text").blockingGet()
        val urlText = String.format(stringFormat, newsletterUrl)
        binding.newsletterText.text = HtmlCompat.fromHtml(urlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .replaceLinksWithMenuActions(requireContext())
    }

    override fun setShareId(shareId: String?) {
        binding.shareIdInputField.setText(shareId)
    }

    /**
     * If the fragment is already resumed, onResume has already run, so the presenter is subscribed
     * here; otherwise onResume subscribes it later.
     */
    override fun setPresenter(presenter: LoyaltyConfirmationContract.Presenter) {
        this.presenter = presenter
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }

    /**
     * Hides the keyboard first; the activity is finished only when the parent fragment is a
     * LoyaltyConfirmationController.
     */
    override fun close() {
        hideKeyboard()
        (parentFragment as? LoyaltyConfirmationController)?.close()
    }

}
