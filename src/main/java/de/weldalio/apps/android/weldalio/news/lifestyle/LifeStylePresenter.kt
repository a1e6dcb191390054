/*
 * Presents one lifestyle news article. It loads the current customer, fetches the article for that
 * customer's country, then fills gallery product items and competition blocks in place, asking the
 * view to render the same LifeStyleNews object again after each step. subscribe() starts the flow
 * through the customer stream. loadLifeStyleNews() keeps its work in a separate disposable set, so
 * a reload cancels only the article work. User actions such as liking, sharing, picking a product,
 * entering a competition and retrying arrive through the contract methods, and most failures go to
 * CrashReporter or to the view.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle

import android.content.Intent
import android.net.Uri
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.addDefaultQueryParameters
import de.weldalio.apps.android.weldalio.isConnectionFailure
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.models.Competition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGallery
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryProductVariantItem
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.user.remote.ShareType
import de.weldalio.apps.android.weldalio.util.CrashReporter
import de.weldalio.apps.android.weldalio.util.ImageHelperFactory
import de.weldalio.apps.android.weldalio.util.LinkShortenerFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.IllegalFormatException
import java.util.Locale
import java.util.TimeZone

/**
 * Registers itself with the view on construction, so the view can call back as soon as the
 * presenter exists. lifestyleNewsId is nullable; while it is null, subscribe() never loads
 * anything.
 */
internal class LifeStylePresenter(
    val view: LifeStyleContract.View,
    private var lifestyleNewsId: String?,
    private val customerRepository: CustomerRepository,
    private val lifeStyleRepository: LifeStyleRepository,
    private val productRepository: ProductRepository,
    private val configRepository: ConfigRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val translationRepository: TranslationRepository
) : LifeStyleContract.Presenter {

    /**
     * Last customer that led to a load. subscribe() compares its id with the newly emitted
     * customer to decide whether the article must be fetched again.
     */
    private var currentCustomer: Customer? = null
    /**
     * Set only when an article load succeeds. It is reused by the cache check in subscribe() and
     * by sharing, which reads its id and image.
     */
    private var currentLifeStyleNews: LifeStyleNews? = null

    init {
        view.setPresenter(this)
    }

    /**
     * Holds the customer, share and competition-entry subscriptions, which live until
     * unsubscribe().
     */
    private var disposables = CompositeDisposable()
    /**
     * Holds the article request and every product or competition subscription nested under it.
     * Clearing this set stops all updates from an earlier load while leaving the other
     * subscriptions alone.
     */
    private val loadNewsDisposables = CompositeDisposable()
    
    /**
     * Turns a failed article load into one of two view states. Connection failures offer a retry;
     * any other error shows the no-content message.
     */
    private fun handleThrowable(throwable: Throwable) {
        if (throwable.isConnectionFailure()) {
            view.showConnectionErrorMessage()
        } else {
            view.showNoContentAvailableMessage()
        }
    }

    /**
     * Without a country code the method returns before clearing or loading anything, so the view
     * keeps whatever it showed before.
     */
    private fun loadLifeStyleNews(lifestyleNewsId: String, customer: Customer) {
        val countryCode = customer.countryCode ?: return

        // Disposes the previous load and its nested subscriptions first, so callbacks from an
        // older article cannot mutate items or redraw the view.
        loadNewsDisposables.clear()

        loadNewsDisposables.add(
            lifeStyleRepository
                .findLifestyleItemById(lifestyleNewsId, countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { lifeStyleNews ->
                        data class CompetitionAggregate(
                            val competition: Competition,
                            val privacyUrl: String,
                            val newsletterUrl: String,
                            val termsUrl: String
                        )

                        // The article is drawn at once; products and competitions fill in later
                        // through further showLifeStyleNews calls on this same object.
                        view.showLoadIndicator(false)
                        currentLifeStyleNews = lifeStyleNews
                        view.showLifeStyleNews(lifeStyleNews)

                        // Collects product-variant items from every gallery. Their product ids are
                        // deduplicated, so a product shared by two items is requested only once:
                        // ids [7, 7, 9] become [7, 9].
                        lifeStyleNews.content
                            .filterIsInstance<LifeStyleGallery>()
                            .flatMap { it.items.filterIsInstance<LifeStyleGalleryProductVariantItem>() }
                            .also { galleryProducts ->
                                val facetedProductIds = galleryProducts.mapNotNull { it.productId }.toSet().toList()
                                // Each emission of the products stream re-runs the matching below,
                                // so later product updates also reach the gallery.
                                val productsObservable = productRepository.subscribeForProducts(facetedProductIds)
                                loadNewsDisposables.add(
                                    productsObservable.standardSubscription().subscribe(
                                        { products ->

                                            loop@ for (galleryProduct in galleryProducts) {

                                                // For each gallery item, looks for the first variant
                                                // whose productId and id both match the item, stores
                                                // the owning product on it, then moves to the next
                                                // item. An item with no match keeps its previous
                                                // product value.
                                                for (product in products) {
                                                    for (variant in product.variants) {
                                                        if (variant.productId == galleryProduct.productId &&
                                                            variant.id == galleryProduct.variantId
                                                        ) {
                                                            galleryProduct.product = product
                                                            continue@loop
                                                        }
                                                    }
                                                }
                                            }

                                            // Re-renders after the matching so that gallery items
                                            // which received a product are drawn with it.
                                            view.showLifeStyleNews(lifeStyleNews)
                                        }, { CrashReporter.logException(it) }
                                    )
                                )
                            }

                        // Each competition block gets its own combined subscription, so one block
                        // failing or updating does not affect the others.
                        lifeStyleNews.content.filterIsInstance<LifeStyleCompetition>().forEach { lsCompetition ->
                            val competitionObservable = lifeStyleRepository.loadCompetition(lsCompetition).toObservable()
                            val privacyUrlObservable = configRepository.getConfigPropertyByNameObservable<String>("competitionPrivacyUrl")
                            val competitionAdvertisementUrlObservable = configRepository.getConfigPropertyByNameObservable<String>("competitionAdvertisementUrl")
                            val termsUrlObservable = configRepository.getConfigPropertyByNameObservable<String>("competitionTermsUrl")
                            val competitionObservables = Observable.combineLatest(
                                competitionObservable,
                                privacyUrlObservable,
                                competitionAdvertisementUrlObservable,
                                termsUrlObservable,
                                Function4<Competition, String, String, String, CompetitionAggregate>
                                { competition, privacyUrl, newsletterUrl, termsUrl ->
                                    var convertedPrivacyUrl = privacyUrl

                                    // If adding the default parameters throws, the privacy URL is
                                    // used exactly as configured.
                                    try {
                                        convertedPrivacyUrl = Uri.parse(privacyUrl).addDefaultQueryParameters(countryCode).toString()
                                    } catch (e : Exception) {

                                    }

                                    // A configured URL containing a %s placeholder gets the query
                                    // inserted there, so "base%s" with country DE becomes
                                    // "base?country=DE". A URL with no specifiers comes back
                                    // unchanged, because the extra argument is ignored. A
                                    // malformed specifier throws and falls through to the
                                    // fallbacks.
                                    val convertedNewsletterUrl = try {
                                        // format a string with a "fake" parameter-list
                                        String.format(newsletterUrl,"?country=$countryCode")
                                    } catch (e : IllegalFormatException) {
                                        // First fallback adds default parameters to the URL. The
                                        // last fallback appends the country query as plain text.
                                        try {
                                            Uri.parse(newsletterUrl).addDefaultQueryParameters(countryCode).toString()
                                        } catch (e1 : Exception) {
                                            "$newsletterUrl?country=$countryCode"
                                        }
                                    }

                                    // The config terms URL is used only when the competition
                                    // carries no terms of its own; see the choice in the next
                                    // line.
                                    val convertedTermsUrl = "$termsUrl?country=$countryCode"

                                    CompetitionAggregate(competition, convertedPrivacyUrl, convertedNewsletterUrl, if (competition.terms.isNullOrEmpty()) convertedTermsUrl else competition.terms)
                                }
                            ).standardSubscription()

                            loadNewsDisposables.add(
                                competitionObservables.subscribe(
                                    { (competition, privacyUrl, newsletterUrl, termsUrl) ->
                                        val end = try {
                                            // The trailing Z is matched as a literal character, so
                                            // the time zone is set to UTC explicitly.
                                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(competition.end)
                                        } catch (e: ParseException) {
                                            // Using the current time makes the validity check
                                            // below false, because the next Date() is not before
                                            // it. An unparsable end date therefore marks the
                                            // competition as not valid.
                                            Date()
                                        }
                                        // A block is valid only when the competition is active and
                                        // its end is still in the future.
                                        lsCompetition.valid = competition.active && Date().before(end)
                                        lsCompetition.privacyUrl = privacyUrl
                                        lsCompetition.newsletterUrl = newsletterUrl
                                        lsCompetition.termsUrl = termsUrl
                                        lsCompetition.competition = competition

                                        // An email the user already entered is kept; otherwise the
                                        // customer's email fills the field. The registration flag
                                        // and the country code are always refreshed from this
                                        // load.
                                        lsCompetition.formData = lsCompetition.formData.copy(
                                            email = lsCompetition.formData.email ?: customer.email,
                                            registeredUser = customer.isRegistered,
                                            countryCode = countryCode
                                        )
                                        // Re-renders so the block shows the new validity, URLs and
                                        // form data.
                                        view.showLifeStyleNews(lifeStyleNews)
                                    },
                                    LoadLifeStyleNewsErrorConsumer(lsCompetition, this@LifeStylePresenter, lifeStyleNews)
                                )
                            )
                        }

                        // Runs right after the article arrives, before any product or competition
                        // results, so the content message is hidden and the analytics event is
                        // sent once per successful load.
                        view.hideContentMessage()
                        analyticsRepository.trackSelectContentEvent(AnalyticsEventType.LS_SELECT_LIFESTYLE_DETAIL, lifeStyleNews)
                    },
                    { handleThrowable(it); CrashReporter.logException(it) }
                )
        )
    }

    /**
     * Uses the form's email with the non-null assertion, so the form must hold an email before
     * this is called. The subscription is not added to any disposable set and is not cleared by
     * unsubscribe().
     */
    fun registerForNewsletter(competition: LifeStyleCompetition) {
        with(competition.formData) {
            customerRepository
                .registerForNewsletter(email!!, countryCode, null)
                .standardSubscription()
                .subscribe({ }, { CrashReporter.logException(it) })
        }
    }

    /**
     * The indicator turns on before the id check, so with no id it stays on and nothing is loaded.
     */
    override fun subscribe() {
        view.showLoadIndicator(true)
        val lifestyleNewsId = this.lifestyleNewsId ?: return

        disposables.add(
            customerRepository.loadCustomer()
                .subscribe(
                    { customer ->
                        val news = currentLifeStyleNews
                        val currentCustomerLocal = currentCustomer
                        // The same customer viewing the same, already loaded article skips the
                        // request and only hides the indicator. This happens, for example, on a
                        // second subscribe() after returning to the screen.
                        if (currentCustomerLocal != null && currentCustomerLocal.id == customer.id) {
                            if (news != null && news.id == lifestyleNewsId) {
                                view.showLoadIndicator(false)
                                return@subscribe
                            }
                        }

                        // Stored before the load starts, so a failed load still leaves this
                        // customer as current. Because the article field stays unchanged on
                        // failure, the next subscribe() still reloads.
                        currentCustomer = customer

                        loadLifeStyleNews(lifestyleNewsId, customer)
                    },
                    { CrashReporter.logException(it) }
                )
        )
    }

    /**
     * clear() disposes the current subscriptions but keeps both sets usable, which retry() relies
     * on when it subscribes again.
     */
    override fun unsubscribe() {
        disposables.clear()
        loadNewsDisposables.clear()
    }

    private fun retry() {
        unsubscribe()
        subscribe()
    }



    /**
     * Waits on the calling thread for the first customer emission, then permits a like only for
     * registered customers.
     */
    override fun onRequestLike(): Boolean {
        if (customerRepository.loadCustomer().blockingFirst().isRegistered.not()) {
            view.showLoginToLikeMessage()
            return false
        }

        return true
    }

    /**
     * Shows the competition error message that matches the given error code.
     */
    fun showError(errorCode: Int) {
        // Error code 200 maps to the already-participated message; every other code gets the
        // generic competition error.
        val messageId =
            when (errorCode) {
                200 -> R.string.competition_error_already_participated
                else -> R.string.competition_error
            }
        view.showMessage(messageId)
    }

    /**
     * retry() clears the failed subscriptions. Because no article was stored after the failure,
     * the following subscribe() requests it again.
     */
    override fun onConnectionErrorButtonClicked() {
        view.hideContentMessage()
        retry()
    }

    override fun onSelectProductVariant(item: LifeStyleGalleryProductVariantItem) {
        // Both ids are copied to locals so the null check also holds for the navigation call. The
        // analytics label joins them, for example 12 and 3 become "12_3".
        val productId = item.productId
        val variantId = item.variantId
        if (productId != null && variantId != null) {
            analyticsRepository.trackEvent(AnalyticsEventType.LS_SELECT_PRODUCT, item.productId + "_" + item.variantId)
            view.showProductVariant(productId, variantId)
        }
    }

    /**
     * Like newsletter registration, this requires formData.email to be non-null. On failure the
     * generic competition message is shown and the indicator is turned off. The success path is
     * handled by EnterCompetitionConsumer, which receives the competition, this presenter and the
     * form data.
     */
    override fun onEnterCompetition(competition: LifeStyleCompetition) {
        view.showLoadIndicator(true)
        with(competition.formData) {
            disposables.add(
                lifeStyleRepository.enterCompetition(
                    competition, email!!, notes, fields, null
                )
                    .standardSubscription()
                    .subscribe(
                        EnterCompetitionConsumer(competition, this@LifeStylePresenter, this),
                        {
                            view.showMessage(R.string.competition_error)
                            view.showLoadIndicator(false)
                        }
                    )
            )
        }
    }

    override fun onNoContentButtonClicked() = view.navigateToNews()

    override fun shareMenuItemClicked() {
        val shareUrl = "https://app.fashionstore.example?action=${MenuAction.START_LIFESTYLE}&lifestyleId=${currentLifeStyleNews?.id}"
        // Without a context the share is dropped silently. A missing article image gives an empty
        // URL to the image helper.
        val context = view.getContext() ?: return
        val url = currentLifeStyleNews?.image?.url.orEmpty()

        // zip waits for both the local image URI and the shortened link, then builds one
        // ACTION_SEND intent carrying the subject, the short link and the image stream.
        disposables.add(
            Observable
                .zip(
                    ImageHelperFactory.getImageUriObservable(url, context),
                    LinkShortenerFactory().createShortUrl(shareUrl),
                    BiFunction { imageUri: Uri, shortUrl: String ->
                        Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_SUBJECT, translationRepository.getString(R.string.share_subject_text))
                            putExtra(Intent.EXTRA_TEXT, shortUrl)
                            putExtra(Intent.EXTRA_STREAM, imageUri)
                            type = "image/jpeg"
                        }
                    }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Tracking and the timeline share record run only after the intent was
                        // built, and they are recorded with the long share URL rather than the
                        // shortened one.
                        analyticsRepository.trackEvent(AnalyticsEventType.LS_NEWS_SHARED, currentLifeStyleNews)
                        view.shareIntent(it)
                        customerRepository.share(ShareType.Timeline, shareUrl)
                    },
                    { CrashReporter.logException(it) }
                )
        )
    }
}
