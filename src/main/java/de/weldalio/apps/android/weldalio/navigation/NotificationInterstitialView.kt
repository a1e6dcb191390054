/*
 * Shows an interstitial as a notification with a headline, a text, an optional image, a close
 * button and a content area that forwards clicks when a click action exists. initializeView
 * returns a Completable that, on each subscription, wires the listeners and then resolves the
 * labels, either through the repository or unchanged. It sets the labels and loads the image when
 * its URL is non-empty. It completes once the labels and any image are set, and errors if
 * translation or image loading fails. Each call's subscriptions share one CompositeDisposable that
 * stays in the disposables list until cancelled.
 */
package de.weldalio.apps.android.weldalio.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction
import de.weldalio.apps.android.weldalio.databinding.NotificationInterstitialViewBinding
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.standardSubscription
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Notification style interstitial with a close button. A click on the content triggers the click action.
 * When translate is false, the headline and text are shown as they are.
 */
@AndroidEntryPoint
internal class NotificationInterstitialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Hilt_NotificationInterstitialView(context, attrs, defStyleAttr) {
    @Inject
    lateinit var translationRepository: TranslationRepository
    /**
     * The parent-taking inflate attaches the layout to this view at construction, so the binding's
     * views exist before initializeView runs.
     */
    private val binding: NotificationInterstitialViewBinding = NotificationInterstitialViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds one CompositeDisposable per initializeView subscription; an entry is removed when its
     * Completable is disposed or terminates.
     */
    private val disposables = mutableListOf<Disposable>()

    /**
     * With translate true, all keys, e.g. [headline, text, actionText], go to the repository; with
     * translate false the map is just {headline→headline, text→text}, so labels show unchanged and
     * the action text is left out.
     */
    private fun getTranslationSingle(interstitial: Interstitial, translate: Boolean): Single<Map<String, String>> {
        val keys = mutableListOf(interstitial.headline, interstitial.text)
        interstitial.clickAction?.let { keys.add(it.displayText) }
        return if (translate)
            translationRepository.getTranslatedStringsForKeys(keys)
        else
            Single.just(
                mapOf(
                    interstitial.headline to interstitial.headline,
                    interstitial.text to interstitial.text
                )
            )
    }

    private fun setupActionButton(
        interstitial: Interstitial,
        actionClickHandler: (Interstitial, StartPageItemClickAction) -> Unit
    ) {
        // Without an action the listener is cleared, so a listener from an earlier initializeView
        // call on this view does not stay attached to the content.
        if (interstitial.clickAction != null) {
            binding.content.setOnClickListener {
                actionClickHandler.invoke(interstitial, interstitial.clickAction)
            }
        } else {
            binding.content.setOnClickListener(null)
        }
    }

    private fun setupCloseButton(closeClickHandler: (Interstitial) -> Unit, interstitial: Interstitial) {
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
        // All setup runs inside create, so listeners are wired on subscription, not when
        // initializeView is called.
        return Completable.create { emitter ->
            setupActionButton(interstitial, actionClickHandler)
            setupCloseButton(closeClickHandler, interstitial)
            val translationSingle = getTranslationSingle(interstitial, translate)

            // Subscriptions of this call are kept together and released when the Completable is
            // disposed or terminates.
            val callDisposables = CompositeDisposable()
            disposables.add(callDisposables)
            emitter.setCancellable {
                callDisposables.dispose()
                disposables.remove(callDisposables)
            }
            callDisposables.add(translationSingle.standardSubscription().subscribe({ translationMap ->
                val headline = translationMap[interstitial.headline] ?: return@subscribe
                // If the map lacks the headline or the text, the callback returns without setting
                // labels and without signalling the emitter.
                val text = translationMap[interstitial.text] ?: return@subscribe
                setupLabels(headline, text)

                // When there is an image, completion waits until the bitmap is shown, and a failed
                // load becomes the Completable's error.
                if (interstitial.image.url.isNotEmpty()) {
                    callDisposables.add(loadImage(interstitial.image, interstitial.imageFromAsset)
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
        with(binding) {
            headlineTextView.text = headline
            textView.text = text
        }
    }
}
