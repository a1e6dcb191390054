/*
 * Shows an interstitial as a popup with an accent-coloured headline, HTML text with links, an
 * optional image, a close button, and primary and secondary buttons that are shown only when their
 * actions exist. initializeView returns a Completable that, on subscription, wires the buttons and
 * close icon. It then resolves the labels through the repository or unchanged, and fills the
 * headline, text and button captions. It loads the image when its URL is non-empty. It completes
 * after the labels and any image are set, and errors if translation or image loading fails.
 */
package de.weldalio.apps.android.weldalio.navigation

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction
import de.weldalio.apps.android.weldalio.databinding.PopupInterstitialViewBinding
import de.weldalio.apps.android.weldalio.isVisible
import de.weldalio.apps.android.weldalio.replaceLinksWithMenuActions
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.standardSubscription
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Popup based interstitial.
 * This interstitial is initialized with a title, text and up to two action buttons.
 * A click on a button is passed to the action click handler.
 */

@AndroidEntryPoint
internal class PopUpInterstitialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Hilt_PopUpInterstitialView(context, attrs, defStyleAttr) {
    @Inject
    lateinit var translationRepository: TranslationRepository
    private val binding: PopupInterstitialViewBinding =
        PopupInterstitialViewBinding.inflate(LayoutInflater.from(context), this)

    private val disposables = mutableListOf<Disposable>()

    /**
     * Keys are the headline, the text and each present action caption. Without translation every
     * key maps to itself, e.g. ["Title", "Body", "Buy"] gives {Title→Title, Body→Body, Buy→Buy},
     * and equal keys collapse into one entry.
     */
    private fun getTranslationSingle(interstitial: Interstitial, translate: Boolean): Single<Map<String, String>> {
        val keys = mutableListOf(interstitial.headline, interstitial.text)
        interstitial.clickAction?.let { keys.add(it.displayText) }
        interstitial.secondAction?.let { keys.add(it.displayText) }
        return if (translate)
            translationRepository.getTranslatedStringsForKeys(keys)
        else
            Single.just(
                keys.associateWith { it }
            )
    }

    /**
     * Both buttons use this method. A null action hides the given button, and the listener
     * receives the same action that decided its visibility.
     */
    private fun setupActionButton(
        button: Button,
        interstitial: Interstitial,
        action: StartPageItemClickAction?,
        actionClickHandler: (Interstitial, StartPageItemClickAction) -> Unit
    ) {
        if (action != null) {
            button.isVisible(true)
            button.setOnClickListener {
                actionClickHandler.invoke(interstitial, action)
            }
        } else {
            button.isVisible(false)
        }
    }

    private fun setupCloseButton(color: Int, closeClickHandler: (Interstitial) -> Unit, interstitial: Interstitial) {
        // SRC_IN keeps the icon's shape but replaces its colour with the accent colour; if the
        // drawable cannot be loaded, the button gets no image.
        binding.closeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black_24dp)?.apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        })
        binding.closeButton.setOnClickListener {
            closeClickHandler.invoke(interstitial)
        }
    }

    override fun initializeView(
        interstitial: Interstitial,
        actionClickHandler: (Interstitial, StartPageItemClickAction) -> Unit,
        closeClickHandler: (Interstitial) -> Unit,
        translate: Boolean
    ): Completable {
        return Completable.create { emitter ->
            val color = getColor(interstitial.accentColor)
            binding.headlineTextView.setTextColor(color)
            setupActionButton(binding.actionButton, interstitial, interstitial.clickAction, actionClickHandler)
            setupActionButton(binding.secondaryButton, interstitial, interstitial.secondAction, actionClickHandler)
            setupCloseButton(color, closeClickHandler, interstitial)
            val translationSingle = getTranslationSingle(interstitial, translate)
            // Disposing or terminating the Completable disposes the translation subscription and
            // any image subscription together, and removes the group from disposables.
            val subscriptions = CompositeDisposable()
            disposables.add(subscriptions)
            emitter.setCancellable {
                subscriptions.dispose()
                disposables.remove(subscriptions)
            }

            subscriptions.add(translationSingle.standardSubscription().subscribe({ translationMap ->
                val headline = translationMap[interstitial.headline] ?: return@subscribe
                val text = translationMap[interstitial.text] ?: return@subscribe
                setupLabels(headline, text)
                // Link spans in the HTML text only react to taps when this movement method is set.
                binding.textView.movementMethod = LinkMovementMethod.getInstance()

                interstitial.clickAction?.let {
                    // If the caption key is absent from the map, the button text is set to null.
                    binding.actionButton.text = translationMap[it.displayText]
                }

                interstitial.secondAction?.let {
                    binding.secondaryButton.text = translationMap[it.displayText]
                }
                // With an image, completion waits until the bitmap is shown, and an image error
                // fails the Completable.
                if (interstitial.image.url.isNotEmpty()) {
                    subscriptions.add(loadImage(interstitial.image, interstitial.imageFromAsset)
                        .standardSubscription()
                        .subscribe({
                            binding.imageView.setImageBitmap(it)
                            emitter.safeOnComplete()
                        }, {
                            emitter.safeOnError(it)
                        })
                    )
                } else {
                    emitter.safeOnComplete()
                }
            }, {
                emitter.safeOnError(it)
            }))
        }
    }

    private fun setupLabels(headline: String, text: String) {
        context?.let {
            with(binding) {
                headlineTextView.text = headline
                // FROM_HTML_MODE_LEGACY parses the text as HTML, so tags in the string become
                // styling and link spans before replaceLinksWithMenuActions runs on the result.
                textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).replaceLinksWithMenuActions(it)
            }
        }
    }
}
