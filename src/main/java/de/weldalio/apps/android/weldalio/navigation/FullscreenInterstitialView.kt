/*
 * Shows a fullscreen interstitial with a headline, an HTML body, up to three action buttons, a
 * close button and an optional image. Subscribing to the Completable from initializeView wires the
 * buttons at once. It then gets either translated strings or a map of each text to itself, fills
 * the labels and button titles, and loads the image if its URL is set. It completes once the
 * bitmap is shown, or right after the texts when there is no image. Each call tracks its
 * subscriptions both in the view-wide list and in its own list, so cancelling one call disposes
 * only that call's work.
 */
package de.weldalio.apps.android.weldalio.navigation

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.core.text.HtmlCompat
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.isVisible
import de.weldalio.apps.android.weldalio.replaceLinksWithMenuActions
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction
import de.weldalio.apps.android.weldalio.databinding.FullscreenInterstitialViewBinding
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

@AndroidEntryPoint
class FullscreenInterstitialView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : Hilt_FullscreenInterstitialView(context, attributeSet, defStyleAttr) {

    /**
     * Set by Hilt injection and read only when getTranslationSingle is asked to translate.
     */
    @Inject lateinit var translationRepository: TranslationRepository

    /**
     * Inflating into this view at construction means every binding view exists before
     * initializeView runs.
     */
    private val binding = FullscreenInterstitialViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Shared by all initializeView calls; each call adds its subscriptions here and removes them
     * again when it is cancelled.
     */
    private val disposables = mutableListOf<Disposable>()

    /**
     * The keys are the headline, the text, then the display text of each non-null action. If two
     * actions share a display text, the map holds one entry and both buttons read the same value.
     */
    private fun getTranslationSingle(interstitial: Interstitial, translate: Boolean): Single<Map<String, String>> {
        val strings = mutableListOf(interstitial.headline, interstitial.text)
        interstitial.clickAction?.let { strings.add(it.displayText) }
        interstitial.secondAction?.let { strings.add(it.displayText) }
        interstitial.thirdAction?.let { strings.add(it.displayText) }

        return if (translate) {
            translationRepository.getTranslatedStringsForKeys(strings)
        } else {
            // Without translation the keys map to themselves
            val resultMap = mutableMapOf<String, String>()
            resultMap[interstitial.headline] = interstitial.headline
            resultMap[interstitial.text] = interstitial.text
            interstitial.clickAction?.let { resultMap[it.displayText] = it.displayText }
            interstitial.secondAction?.let { resultMap[it.displayText] = it.displayText }
            interstitial.thirdAction?.let { resultMap[it.displayText] = it.displayText }
            Single.just(resultMap)
        }
    }

    /**
     * A null action hides the button; otherwise the click passes both the interstitial and this
     * exact action to the handler.
     */
    private fun setupActionButton(button: Button, interstitial: Interstitial, action: StartPageItemClickAction?, actionClickHandler: (Interstitial, StartPageItemClickAction) -> Unit) {
        action?.let { clickAction ->
            button.isVisible(true)
            button.setOnClickListener {
                actionClickHandler(interstitial, clickAction)
            }
        } ?: run { button.isVisible(false) }
    }

    private fun setupCloseButton(closeClickHandler: (Interstitial) -> Unit, interstitial: Interstitial) {
        binding.closeButton.setOnClickListener {
            closeClickHandler(interstitial)
        }
    }

    internal fun setupLabels(headline: String, text: String) {
        context?.let { context ->
            binding.headlineTextView.text = headline
            // Legacy mode parses the body as HTML, so tags become spans instead of literal text.
            val contentSpanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.textView.text = contentSpanned.replaceLinksWithMenuActions(context)
        }
    }

    override fun initializeView(
        interstitial: Interstitial,
        actionClickHandler: (Interstitial, StartPageItemClickAction) -> Unit,
        closeClickHandler: (Interstitial) -> Unit,
        translate: Boolean
    ): Completable {
        // Nothing runs until subscription, and the buttons are wired before any strings arrive.
        return Completable.create { completableEmitter ->

            // Button und Texte mit Daten versorgen
            setupActionButton(binding.primaryButton, interstitial, interstitial.clickAction, actionClickHandler)
            setupActionButton(binding.secondaryButton, interstitial, interstitial.secondAction, actionClickHandler)
            setupActionButton(binding.tertiaryButton, interstitial, interstitial.thirdAction, actionClickHandler)
            setupCloseButton(closeClickHandler, interstitial)

            val callDisposables = mutableListOf<Disposable>()
            val disposable = getTranslationSingle(interstitial, translate)
                .standardSubscription()
                .subscribe({ items ->
                    items[interstitial.headline]?.let { headline ->
                        items[interstitial.text]?.let { text ->
                            setupLabels(headline, text)
                            // Without this movement method, taps on link spans in the body would
                            // do nothing.
                            binding.textView.movementMethod = LinkMovementMethod.getInstance()

                            // Each title is looked up by its display-text key; a missing key
                            // yields null, which leaves the button blank.
                            interstitial.clickAction?.let { binding.primaryButton.text = items[it.displayText] }
                            interstitial.secondAction?.let { binding.secondaryButton.text = items[it.displayText] }
                            interstitial.thirdAction?.let { binding.tertiaryButton.text = items[it.displayText] }

                            // An empty URL skips loading and completes straight after the texts
                            // are set.
                            if (interstitial.image.url.isNotEmpty()) {

                                val imageSubscription = loadImage(interstitial.image, interstitial.imageFromAsset)
                                    .standardSubscription()
                                    .subscribe({ bitmap ->
                                        binding.imageView.setImageBitmap(bitmap)
                                        // Completion waits for the bitmap, so subscribers know the
                                        // image is on screen.
                                        completableEmitter.safeOnComplete()
                                    }, {
                                        completableEmitter.safeOnError(it)
                                    })

                                // Stored in both lists: the shared list for the view, the call
                                // list so cancellation can find it.
                                disposables.add(imageSubscription)
                                callDisposables.add(imageSubscription)
                            } else {
                                completableEmitter.safeOnComplete()
                            }
                        }
                    }

                }, { error ->
                    completableEmitter.safeOnError(error)
                })

            disposables.add(disposable)
            callDisposables.add(disposable)
            // RxJava calls this when the subscriber disposes and also when the emitter terminates,
            // so finished calls clean up too.
            completableEmitter.setCancellable {
                // Only this call's entries are removed from the shared list, leaving other calls'
                // subscriptions intact.
                disposables.removeAll(callDisposables)
                callDisposables.forEach { it.dispose() }
            }
        }
    }
}
