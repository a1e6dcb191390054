/*
 * Drives a loyalty confirmation screen. On subscribe it loads three configured URLs and the
 * customer's country code, adds the country to each URL and passes them to the view. After the
 * first successful load it reads the invitation share id from the loyalty repository. onConfirm
 * sends that share id and the newsletter choice to the customer repository, with a load indicator
 * shown meanwhile. A share id set through setShareId before that first load completes is replaced
 * by the repository's value.
 */
package de.weldalio.apps.android.weldalio.profile.confirm

import android.annotation.SuppressLint
import android.net.Uri
import de.weldalio.apps.android.weldalio.addDefaultQueryParameters
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.standardSubscription
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.Triple

class LoyaltyConfirmationPresenter(
    private val view: LoyaltyConfirmationContract.View,
    private val loyaltyRepository: LoyaltyRepository,
    private val customerRepository: CustomerRepository,
    private val configRepository: ConfigRepository
) : LoyaltyConfirmationContract.Presenter {

    val disposables = CompositeDisposable()
    private var shareId: String? = null
    private var subscribeNewsletter = false
    /**
     * Set once the repository share id has been read, so later subscribe calls keep any value
     * given through setShareId.
     */
    private var shareIdLoaded = false

    init {
        view.setPresenter(this)
    }

    override fun subscribe() {
        disposables.add(
            setupContent()
                .standardSubscription()
                .subscribe {
                    // Runs only when setupContent completes, so a failed content load leaves the
                    // share id untouched.
                    if (!shareIdLoaded) {
                        shareId = loyaltyRepository.getInvitationShareId()
                        shareIdLoaded = true
                    }
                }
        )
    }

    /**
     * Completes only after the view has received all three URLs; any load error is forwarded to
     * the emitter.
     */
    private fun setupContent(): io.reactivex.rxjava3.core.Completable {
        return io.reactivex.rxjava3.core.Completable.create { emitter ->
            val privacyUrl =
                configRepository.getConfigPropertyByNameObservable<String>("registerLoyaltyPrivacyUrl").firstOrError()
            val termsOfServiceUrl =
                configRepository.getConfigPropertyByNameObservable<String>("registerLoyaltyTermsUrl").firstOrError()
            val newsletterUrl =
                configRepository.getConfigPropertyByNameObservable<String>("registerNewsletterUrl").firstOrError()
            // Customer records without a country code are skipped; if the stream ends before one
            // arrives, firstOrError fails the whole zip.
            val customer = customerRepository.loadCustomer()
                .filter { it.countryCode != null }
                .firstOrError()
            // zip waits for all four singles and fails as soon as any one of them fails.
            val contentDisposable = Single.zip(privacyUrl, termsOfServiceUrl, newsletterUrl, customer,
                    { privacyUrl: String, termsOfServiceUrl: String, newsletterUrl: String, customer ->
                        val country = customer.countryCode!!.lowercase()
                        // Fall back to appending the country by hand if the URL cannot be handled
                        val privacyUrlWithCountry = try {
                            Uri.parse(privacyUrl).addDefaultQueryParameters(country)
                                .toString()
                        } catch (e: Exception) {
                            "$privacyUrl?country=$country"
                        }
                        val termsUrlWithCountry = try {
                            Uri.parse(termsOfServiceUrl).addDefaultQueryParameters(country)
                                .toString()
                        } catch (e: Exception) {
                            "$termsOfServiceUrl?country=$country"
                        }
                        // The newsletter URL is used as a format string: "?country=de" fills its
                        // first placeholder such as %s, and a URL without one comes back
                        // unchanged.
                        val newsletterUrlWithCountry =
                            newsletterUrl.format("?country=$country")
                        Triple(
                            privacyUrlWithCountry,
                            termsUrlWithCountry,
                            newsletterUrlWithCountry
                        )
                    })
                .standardSubscription()
                .subscribe({ tripleValues ->
                    view.setPrivacyUrl(tripleValues.first)
                    view.setLegalUrl(tripleValues.second)
                    view.setNewsletterUrl(tripleValues.third)
                    emitter.safeOnComplete()
                },
                    { throwable -> emitter.safeOnError(throwable) })
            // Disposing the outer Completable also disposes this inner subscription.
            emitter.setDisposable(contentDisposable)
        }
    }

    override fun unsubscribe() {
        // clear disposes the held subscriptions but keeps the container usable for the next
        // subscribe.
        disposables.clear()
    }

    override fun onClose() {
        view.close()
    }

    /**
     * This subscription is not added to disposables, so unsubscribe does not cancel a confirmation
     * already in flight.
     */
    @SuppressLint("CheckResult")
    override fun onConfirm() {
        view.showLoadIndicator(true)

        // The single newsletter flag fills all three boolean arguments; shareId is still null if
        // it was never loaded or set.
        customerRepository.confirmLoyalty(
            shareId,
            subscribeNewsletter,
            subscribeNewsletter,
            subscribeNewsletter
        )
            .standardSubscription()
            .subscribe({
                // Only success closes the screen; on error the indicator is hidden and the screen
                // stays open.
                view.showLoadIndicator(false)
                view.close()
            },
                { view.showLoadIndicator(false) })
    }

    override fun setShareId(shareId: String) {
        this.shareId = shareId
    }

    override fun setNewsletterChecked(checked: Boolean) {
       subscribeNewsletter = checked
    }
}
