/*
 * Binds a LifeStyleCompetition item into a sign-up form and keeps its participate button enabled
 * only while the item's form data passes validateFormData. bind shows or hides the form container
 * and fills the privacy, newsletter and terms texts from translated HTML templates with clickable
 * links. It also attaches a CompetitionFieldAdapter for the input fields and restores both
 * checkboxes from the item's formData. The checkbox listeners set up in init write only into the
 * field lifestyleCompetition, which bind clears first and sets again at its very end. Each text
 * template is fetched with blockingGet, so binding waits for the translation repository.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager

import de.weldalio.apps.android.weldalio.replaceLinksWithMenuActions
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetition
import de.weldalio.apps.android.weldalio.databinding.ViewLifeStyleCompetitionFormBinding
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleBaseViewHolder

class CompetitionViewHolder(
    private val binding: ViewLifeStyleCompetitionFormBinding,
    private val translationRepository: TranslationRepository
) :
    LifeStyleBaseViewHolder(binding.root) {

    /**
     * Null while bind runs, so isChecked changes made during binding are not written into any
     * item's formData.
     */
    private var lifestyleCompetition: LifeStyleCompetition? = null

    init {
        // Replaces formData with a copy that differs only in legalConfirmed, then re-checks the
        // button, so the button reflects every user toggle.
        binding.lifeStyleCompetitionLegalCheckbox.setOnCheckedChangeListener { _, isChecked ->
            lifestyleCompetition?.let{
                it.formData = it.formData.copy(legalConfirmed = isChecked)
                updateButton(it)
            }
        }
        binding.lifeStyleCompetitionNewsletterCheckbox.setOnCheckedChangeListener { _, isChecked ->
            lifestyleCompetition?.let{
                it.formData = it.formData.copy(newsletterConfirmed = isChecked)
                updateButton(it)
            }
        }
    }

    private fun setLegalUrl(textView: TextView, url: String) {
        // The translated template must hold one format placeholder, which String.format fills with
        // the url before the result is parsed as HTML.
        val translatedText: String = translationRepository.getTranslatedStringForKey("competition_terms_text").blockingGet()
        val string = String.format(translatedText, url)
        val html = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY)
        textView.text = html.replaceLinksWithMenuActions(textView.context)
        // Without LinkMovementMethod, the link spans would render but not react to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Same template, format and link steps as setLegalUrl, using the advertisement text key.
     */
    private fun setNewsletterUrl(textView: TextView, url: String) {
        val translatedText: String = translationRepository.getTranslatedStringForKey("competition_advertisement_text").blockingGet()
        val string = String.format(translatedText, url)
        val html = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY)
        textView.text = html.replaceLinksWithMenuActions(textView.context)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setPrivacyUrl(textView: TextView, privacyUrl: String) {
        val translatedString: String = translationRepository.getTranslatedStringForKey("competition_privacy_text").blockingGet()
        val formattedString: String = String.format(translatedString, privacyUrl)
        val fromHtml: Spanned = HtmlCompat.fromHtml(formattedString, HtmlCompat.FROM_HTML_MODE_LEGACY)
        textView.text = fromHtml.replaceLinksWithMenuActions(textView.context)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Called from both checkbox listeners, the field adapter callback and the end of bind, so
     * every path that changes form data re-evaluates the button.
     */
    internal fun updateButton(lifestyleCompetition: LifeStyleCompetition) {
        binding.lifeStyleCompetitionParticipateButton.isEnabled =
            lifestyleCompetition.validateFormData()
    }

    override fun bind(
        context: Context,
        item: Any,
        onClickContent: ((Any) -> Unit)?,
        onRequestLike: () -> Boolean
    ) {
        // Throws ClassCastException for any other item type; it is a var because the adapter
        // callback below reassigns it.
        var currentCompetition = item as LifeStyleCompetition
        // Detaches the previous item so that the checkbox listeners do nothing while the isChecked
        // assignments below run.
        lifestyleCompetition = null

        // The form is only shown for a valid competition that has both privacy and terms links
        if (!currentCompetition.valid || currentCompetition.privacyUrl == null || currentCompetition.termsUrl == null) {
            binding.lifeStyleCompetitionContainer.visibility = View.GONE
        } else {
            binding.lifeStyleCompetitionContainer.visibility = View.VISIBLE
        }

        // Privacy and terms texts are not reset when their URL is null, but the container is then
        // already GONE; the newsletter text is cleared so a reused view does not show the previous
        // item's text.
        currentCompetition.privacyUrl?.let { setPrivacyUrl(binding.lifeStyleCompetitionPrivacyCheckboxText, it) }
        currentCompetition.newsletterUrl?.let { setNewsletterUrl(binding.lifeStyleCompetitionNewsletterCheckboxText, it) }
            ?: run { binding.lifeStyleCompetitionNewsletterCheckboxText.text = null }
        currentCompetition.termsUrl?.let { setLegalUrl(binding.lifeStyleCompetitionLegalCheckboxText, it) }

        binding.lifeStyleCompetitionInputFields.layoutManager =
            LinearLayoutManager(itemView.context)

        currentCompetition.competition?.let {
            // Captures the item as bound, because the callback may reassign currentCompetition
            // before the checkboxes are read.
            val boundCompetition = currentCompetition
            var competitionFieldAdapter =
                CompetitionFieldAdapter(context, currentCompetition) { competition ->
                    currentCompetition = competition
                    updateButton(competition)
                }
            binding.lifeStyleCompetitionInputFields.adapter = competitionFieldAdapter
            binding.lifeStyleCompetitionLegalCheckbox.isChecked = boundCompetition.formData.legalConfirmed
            binding.lifeStyleCompetitionNewsletterCheckbox.isChecked = boundCompetition.formData.newsletterConfirmed
        } ?: run {
            // Clears any adapter left from an earlier item on this recycled view.
            binding.lifeStyleCompetitionInputFields.adapter = null
            binding.lifeStyleCompetitionLegalCheckbox.isChecked = currentCompetition.formData.legalConfirmed
            binding.lifeStyleCompetitionNewsletterCheckbox.isChecked = currentCompetition.formData.newsletterConfirmed
        }

        binding.lifeStyleCompetitionParticipateButton.setOnClickListener {
            // Passes the original item, not the possibly reassigned currentCompetition.
            onClickContent?.let { it1 -> it1(item) }
        }

        updateButton(currentCompetition)
        // Set last, after both checkboxes hold the item's values, so from here on user toggles
        // update this item.
        lifestyleCompetition = currentCompetition
    }

}
