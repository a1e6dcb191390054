/*
 * Keeps the current Config for the customer's country in a BehaviorSubject and reloads it from a
 * local cache and a remote source. On construction it follows the customer's country code and
 * forces a reload whenever that code differs from the one last used; loadConfig reloads only when
 * the cache is invalid or a reload is still pending. A load emits the cached config when the cache
 * is valid and the remote config, which is also written to the cache; only a config unequal to the
 * current one is pushed to subscribers. Callers read properties reactively through
 * getConfigPropertyByNameObservable or synchronously through getters that give null or a default
 * until a config exists.
 */
package de.weldalio.apps.android.weldalio.data.config

import de.weldalio.apps.android.weldalio.data.config.local.ConfigLocalDataSource
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.data.config.remote.ConfigRemoteDataSource
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class ConfigRepository(customerRepository: CustomerRepository,
                       private val localDataSource: ConfigLocalDataSource,
                       private val remoteDataSource: ConfigRemoteDataSource) {

    companion object {
        const val NOTIFICATION_IMAGE_URL_KEY = "notificationImageUrl"
        const val TERMS_OF_SERVICE_URL = "termsOfServiceUrl"
        const val PRIVACY_URL = "privacyUrl"
        const val REGISTER_LOYALTY_TERMS_URL_KEY = "registerLoyaltyTermsUrl"
        const val REGISTER_LOYALTY_PRIVACY_URL_KEY = "registerLoyaltyPrivacyUrl"
        const val REGISTER_LEGACY_TERMS_URL_KEY = "registerLegacyTermsUrl"
        const val REGISTER_LEGACY_PRIVACY_URL_KEY = "registerLegacyPrivacyUrl"
        const val COMPETITION_TERMS_URL_KEY = "competitionTermsUrl"
        const val COMPETITION_PRIVACY_URL_KEY = "competitionPrivacyUrl"
        const val COMPETITION_ADVERTISEMENT_URL_KEY = "competitionAdvertisementUrl"
        const val REVIEW_NAGGER_TEASER_IMAGE_PROPERTY_KEY = "appReviewTeaserImagePath"
        const val PUSH_MAX_DENY_COUNT = "pushMaxDenyCount"
        const val PUSH_PERMISSION_WAIT_COUNT = "pushPermissionWaitCount"
        const val SHOULD_ASK_FOR_PUSH_ON_START_NEWS = "shouldAskForPushOn-START_NEWS"
        const val SHOULD_ASK_FOR_PUSH_ON_START_PRODUCT_BROWSER = "shouldAskForPushOn-START_PRODUCT_BROWSER"
        const val SHOULD_ASK_FOR_PUSH_ON_START_PROFILE = "shouldAskForPushOn-START_PROFILE"
        const val TRUSTED_HOSTS = "trustedHosts"
        const val APP_FEEDBACK_SURVEY_HASH_PROPERTIES_KEY = "feedback_hash"
        const val CUSTOMER_INTERACTION_PROPERTIES_KEY = "userInteractionScoreLimit"
        const val LIFESTYLE_SHOULD_SHOW_FILTER_KEY = "shouldShowLifeStyleFilter"
        const val PRIVATE_SHOPPING_ENABLED_KEY = "privateShoppingEnabled"
        const val PRIVATE_SHOPPING_URL_KEY = "privateShoppingUrl"
        const val REGISTER_NEWSLETTER_URL_KEY = "registerNewsletterUrl"
        const val LOYALTY_PROMOTE_FRIENDS_PROPERTIES_KEY = "loyaltyPromoteFriends"
        const val LOYALTY_PROMOTE_FRIENDS_BANNER_PROPERTIES_KEY = "loyaltyPromoteFriendsBanner"
        const val LOYALTY_PROMOTE_FRIENDS_INDEX_PROPERTIES_KEY = "loyaltyPromoteFriendsIndex"

        const val LOYALTY_SHARE_BASE_PATH_KEY = "loyaltyShareBasePath"
        const val LOYALTY_LANDING_PAGE_IMAGE_MEMBER_PROPERTIES_KEY = "loyaltyLandingPageImageMember"
        const val LOYALTY_LANDING_PAGE_IMAGE_COUPON_PROPERTIES_KEY = "loyaltyLandingPageImageCoupon"
        const val LOYALTY_LANDING_PAGE_IMAGE_OFFERS_PROPERTIES_KEY = "loyaltyLandingPageImageOffers"
        const val LOYALTY_LANDING_PAGE_IMAGE_POINTS_PROPERTIES_KEY = "loyaltyLandingPageImagePoints"

        private const val DEFAULT_CONFIG_COUNTRY = "default"
    }

    /**
     * Replays the latest config to each new subscriber; load errors are only logged, so nothing
     * shown here makes it complete or fail.
     */
    val configSubject: BehaviorSubject<Config> = BehaviorSubject.create()

    /**
     * Starts true, so the first refreshConfig loads even when the cache is valid; compareAndSet
     * lets only one caller start a load until the flag is set again.
     */
    private var dirtySemaphore = AtomicBoolean(true)

    /**
     * Starts as "default", so loadConfig calls before the first country code arrives load the
     * default config.
     */
    private var configCountry = DEFAULT_CONFIG_COUNTRY

    private var loadDisposable: Disposable? = null

    private val customerCountryDisposable: Disposable

    init {
        // retry(3) resubscribes after up to three errors; a fourth error is only logged and the
        // country stays as it was.
        customerCountryDisposable = customerRepository.loadCustomerCountryCode().retry(3).subscribe({ countryCode ->
            if (countryCode != configCountry) {
                timber.log.Timber.d("country has changed to $countryCode, reloading config.")
                configCountry = countryCode
                refreshConfig(countryCode, true)
            }
        }, { throwable ->
            CrashReporter.logException(throwable)
        })
    }

    private fun loadFromDataSources(countryCode: String) {
        // Disposing the running load also cancels its inner cache and remote loads, so a config
        // for a replaced country is not pushed after the newer one.
        if (loadDisposable != null && loadDisposable?.isDisposed == false) {
            loadDisposable?.dispose()
        }
        loadDisposable = loadObservable(countryCode)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .subscribe({ config ->
                    if (!configSubject.hasValue() || configSubject.value != config) {
                        configSubject.onNext(config)
                    }
                }, { error ->
                    CrashReporter.logException(error)
                })
    }

    private fun loadObservable(countryCode: String): Observable<Config> {
        // The inner loads are tied to the emitter, so disposing the outer subscription cancels
        // both; both run on the io scheduler, so their results may arrive in either order.
        return Observable.create { emitter ->
            val disposables = CompositeDisposable()
            emitter.setDisposable(disposables)

            if (localDataSource.localCacheIsValid(countryCode)) {
                // A cache load error is only logged, leaving the remote load to deliver a config.
                disposables.add(localDataSource.loadConfig(countryCode)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .subscribe({ config ->
                            emitter.safeOnNext(config)
                        }, { error ->
                            timber.log.Timber.e(error)
                        }))
            }
            disposables.add(remoteDataSource.loadConfig(countryCode)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe({ config ->
                        localDataSource.saveConfig(config, countryCode)
                        emitter.safeOnNext(config)
                    }, { error ->
                        timber.log.Timber.e(error)
                        // A remote error ends this stream; loadFromDataSources then logs it.
                        emitter.safeOnError(error)
                    }))
        }
    }

    /**
     * Example: with a valid cache, force false and the flag already cleared, nothing loads; with
     * an invalid cache the flag is set and immediately claimed, so one load starts.
     */
    private fun refreshConfig(countryCode: String, force: Boolean) {
        if (!localDataSource.localCacheIsValid(countryCode) || force) {
            dirtySemaphore.set(true)
        }

        if (dirtySemaphore.compareAndSet(true, false)) {
            loadFromDataSources(countryCode)
        }
    }

    /**
     * Returns the stored value when it is not a Double or T accepts a Double; a Double 5.9
     * requested as Int gives 5 and as Long gives 5L by truncation, as String it throws, and a
     * missing name throws NoSuchElementException. A non-Double value of another type fails the
     * reified cast with ClassCastException.
     */
    inline fun <reified T : Any> readConfigProperty(config: Config, name: String): T {
        val property = config.properties[name]
        if (property != null && (property !is java.lang.Double || property is T)) {
            return property as T
        } else {
            // numeric values may be stored as Double and are converted to the requested Int or Long type
            if (property is java.lang.Double) {
                if (T::class == Int::class) {
                    val value = property.toInt()
                    return value as T
                } else if (T::class == Long::class) {
                    val value = property.toLong()
                    return value as T
                }
                throw NoSuchElementException("did not convert double to '${T::class}'")
            }
            throw NoSuchElementException("config property not found for name '$name'")
        }
    }

    inline fun <reified T : Any> getConfigPropertyByNameObservable(name: String): Observable<T> {
        // Reads the property again on every config emission, repeats included; a read failure ends
        // the returned stream, and errors from configSubject are ignored.
        return Observable.create { emitter ->
            emitter.setDisposable(configSubject.subscribe({ config ->
                try {
                    emitter.safeOnNext(readConfigProperty(config, name))
                } catch (ex: Throwable) {
                    emitter.safeOnError(ex)
                }
            }, { }))
        }
    }

    fun getCoverBasePath(): String? {
        if (configSubject.hasValue()) {
            // Null when no config exists yet or the value is missing or not a String.
            return (configSubject.value?.properties?.get("coverImagesBasePath") as? String)
        }
        return null
    }

    fun getCoverImageTiming(defaultTiming: Long): Long {
        if (configSubject.hasValue()) {
            // Only a Long value is used; any other type, including Double, gives defaultTiming.
            return configSubject.value?.properties?.get("coverImagesDisplayTime") as? Long ?: defaultTiming
        }
        return defaultTiming
    }

    fun getRadioUrl(): String? {
        if (configSubject.hasValue()) {
            return configSubject.value?.let { extractRadioUrl(it) }
        }
        return null
    }

    fun getShareUrl(): String? {
        if (configSubject.hasValue()) {
            return configSubject.value?.let { extractShareUrl(it) }
        }
        return null
    }

    fun loadConfig(): Observable<Config> {
        // Returns the subject right away; a reload started here pushes its config later, and with
        // no config yet subscribers wait for the first one.
        refreshConfig(configCountry, false)
        return configSubject
    }


    private fun extractRadioUrl(cachedConfig: Config): String? {
        // A German default locale selects the ger stream and any other language the glob stream; a
        // missing or non-String value gives null.
        if (Locale.getDefault().language == "de") {
            val property = cachedConfig.properties["radioStream128ger"]
            return if (property is String) {
                property
            } else null
        } else {
            val property = cachedConfig.properties["radioStream128glob"]
            return if (property is String) {
                property
            } else null
        }
    }

    private fun extractShareUrl(cachedConfig: Config): String? {
        // Null when the redirect value is missing or not a String.
        val property = cachedConfig.properties["storeRedirectUrl"]
        return if (property is String) {
            property
        } else null
    }
}
