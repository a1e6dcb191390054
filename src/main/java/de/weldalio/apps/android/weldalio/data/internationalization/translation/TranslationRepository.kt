/*
 * Serves translated strings from a key-to-translation map held in a BehaviorSubject. The map is
 * filled from the local data source at construction, or by a remote fetch that a lookup starts
 * while the repository is uninitialized. Lookups return Singles that answer from the current map
 * or wait for the first one, and fall back to the key itself or to the Android string resource. A
 * remote result is written to the local data source, not pushed into the subject. Only a non-empty
 * local emission marks the repository initialized, and the fetch disposable set doubles as the
 * running-fetch flag.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.translation

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.os.ConfigurationCompat
import de.weldalio.apps.android.weldalio.data.internationalization.models.Translation
import de.weldalio.apps.android.weldalio.data.internationalization.translation.local.TranslationLocalDataSource
import de.weldalio.apps.android.weldalio.data.internationalization.translation.remote.TranslationRemoteDataSource
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.util.CrashReporter
import java.util.Locale
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Gets translations from the server, stores them locally and provides them application wide
 */
class TranslationRepository internal constructor(
    private val localDataSource: TranslationLocalDataSource,
    private val remoteDataSource: TranslationRemoteDataSource,
    private val context: Context
) : Translator {

    /**
     * Holds at most one running remote fetch, because it is cleared before each new fetch and when
     * one finishes; the lookups read its size as the fetch-in-progress flag.
     */
    private var fetchDisposables = CompositeDisposable()

    /**
     * Has no value until a non-empty local load or fallBackToKeys emits, so lookups subscribed
     * before then wait for it.
     */
    private val translationSubject = BehaviorSubject.create<Map<String, Translation>>()

    /**
     * Starts false and only ever moves to true, after the first non-empty local load.
     */
    private val initializedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val isInitialized: Observable<Boolean>
        get() = initializedSubject

    /**
     * Never null, since the subject is created with a default of false.
     */
    private val isInitializedSync: Boolean
        get() = initializedSubject.value!!

    /**
     * Returns the current system language
     */
    private val systemLanguage: String
        get() = Locale.getDefault().language

    /**
     *  Returns the locales list of the phone, this list gets sent to the remote data source to fetch the translations
     */
    private val systemLocales: List<Locale>
        get() {
            val localeList = mutableListOf<Locale>()
            val availableLocales = ConfigurationCompat.getLocales(context.resources.configuration)
            for (index in 0..availableLocales.size()) {
                val locale = availableLocales.get(index)
                // Null entries are skipped, so the list holds only locales the configuration
                // actually returns.
                if (locale != null) {
                    localeList.add(locale)
                }
            }
            return localeList
        }

    val languageList: List<String> get() {
        val languageList = systemLocales.map { it.language }.toMutableList()

        // English is appended last when absent, so the list is never empty; for example, system
        // locales de-DE and fr-FR give [de, fr, en], while en-US and de-DE give [en, de].
        if(!languageList.contains("en")) {
            languageList.add("en")
        }

        return languageList.toList()
    }

    /**
     * Reads stored translations on an IO thread and publishes each non-empty emission; an empty
     * list leaves the subject untouched, so a waiting lookup is answered by a remote fetch or the
     * key fallback instead.
     */
    init {
        loadLocalTranslations()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe(Consumer {
                val translations = toTranslationMap(it)
                if (translations.isNotEmpty()) {
                    translationSubject.onNext(translations)

                    // Guarded so that subscribers of isInitialized see true once, not again on
                    // every later local emission.
                    if (initializedSubject.value != true) {
                        initializedSubject.onNext(true)
                    }
                }
            }, Consumer { error ->
                CrashReporter.logException(error)
            })
    }

    private fun loadLocalTranslations(): Observable<List<Translation>> {
        return localDataSource.getTranslations()
    }

    /**
     * Fetches for the current system locales; a non-empty result is only saved locally, while an
     * empty result or an error falls back to keys.
     */
    private fun loadRemoteTranslations() {
        val locales = systemLocales
        // Disposes any fetch still running, so refresh replaces it instead of running a second one
        // alongside.
        fetchDisposables.clear()
        fetchDisposables.add(remoteDataSource.getTranslations(locales)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            // A finished fetch leaves the set, so a later lookup can start another one.
            .doFinally { fetchDisposables.clear() }
            .subscribe(Consumer { translations ->
                if (translations.isEmpty()) {
                    fallBackToKeys()
                    return@Consumer
                }

                saveTranslations(translations)
                    .subscribe({
                        // Nothing to do
                    }, Consumer { error ->
                        CrashReporter.logException(error)
                    })
            }, Consumer { error ->
                CrashReporter.logException(error)
                fallBackToKeys()
            }))
    }

    /**
     * Without any stored translations, a failed or empty fetch gives lookups an empty map, so they
     * answer with the key instead of waiting.
     */
    private fun fallBackToKeys() {
        // Checked so that a map already published is never replaced by the empty one.
        if (!translationSubject.hasValue()) {
            translationSubject.onNext(emptyMap())
        }
    }

    private fun saveTranslations(translations: List<Translation>): Completable {
        return localDataSource.saveTranslations(translations)
    }

    private fun toTranslationMap(translations: List<Translation>): Map<String, Translation> {
        // When keys repeat, the last translation in the list wins.
        return translations.associateBy { it.key }
    }

    override fun getString(@StringRes stringResId: Int): String {
        val resources = context.resources
        // The resource entry name, for example login_title for R.string.login_title, is used as
        // the translation key.
        val stringKey = resources.getResourceEntryName(stringResId)
        // Read synchronously: before the first map arrives this is null, and the bundled resource
        // string is returned.
        val translation = translationSubject.value?.get(stringKey)?.value
        // A blank stored translation also falls back to the resource string.
        return if (translation?.isNotBlank() == true) {
            translation
        } else {
            resources.getString(stringResId)
        }
    }

    override fun getTranslatedString(translatable: Translatable, numerus: Translator.Numerus): Single<String> {
        // An override for the system language wins over every stored translation and starts no
        // fetch.
        val languageTranslation =
            translatable.getTranslationOverride(systemLanguage)
        if (languageTranslation != null) {
            return Single.just(languageTranslation)
        }

        // Joins prefix, numerus and key with underscores and leaves out the parts that do not
        // apply; for example, prefix unit and key piece with PLURAL give unit_plural_piece,
        // without a prefix they give plural_piece, and without numerus they give unit_piece.
        val translationKey = when {
            translatable.translationPrefix.isNotBlank() ->
                if (translatable.dependsOnNumerus()) {
                    "${translatable.translationPrefix}_${numerus.key}_${translatable.translationKey}"
                } else {
                    "${translatable.translationPrefix}_${translatable.translationKey}"
                }
            translatable.dependsOnNumerus() -> "${numerus.key}_${translatable.translationKey}"
            else -> translatable.translationKey
        }

        return getTranslatedStringForKey(translationKey)
    }

    override fun getTranslatedStringsForKeys(keys: List<String>): Single<Map<String, String>> {
        // Answers from the current map or waits for the first one; each missing key maps to
        // itself, so keys [a, b] with only a stored give {a: its text, b: b}.
        return Single.create { emitter ->
            emitter.setDisposable(translationSubject.subscribe(Consumer { translations ->
                val translationMap = keys.map { key ->
                    val translation = translations[key]?.value ?: key
                    return@map Pair(key, translation)
                }.toMap()
                emitter.safeOnSuccess(translationMap)
            }))
            // A remote fetch starts only while uninitialized and no fetch is running.
            // Concurrent lookups therefore start at most one fetch.
            if (!isInitializedSync && fetchDisposables.size() == 0) {
                loadRemoteTranslations()
            }
        }
    }

    /**
     * Works like the list variant for a single key, returning the key itself when no translation
     * is stored.
     */
    override fun getTranslatedStringForKey(key: String): Single<String> {
        return Single.create { emitter ->
            emitter.setDisposable(translationSubject.subscribe(Consumer { translations ->
                emitter.safeOnSuccess(translations[key]?.value ?: key)
            }))
            if (!isInitializedSync && fetchDisposables.size() == 0) {
                loadRemoteTranslations()
            }
        }
    }

    /**
     * Calls remote endpoint to fetch translations for the system
     * locales and stores them in the local cache.
     *
     */
    fun refresh() {
        // Unlike the lookups, this fetches regardless of initialization and any fetch still
        // running.
        loadRemoteTranslations()
    }

    /**
     * Fixed translation keys for consent and overlay texts.
     */
    companion object {
        // Register Consent Texts
        const val REGISTER_NEWSLETTER_TEXT = "register_newsletter_text"
        const val REGISTER_LOYALTY_TERMS_TEXT = "register_loyalty_terms_text"
        const val REGISTER_LOYALTY_PRIVACY_TEXT = "register_loyalty_privacy_text"
        const val REGISTER_LEGACY_TERMS_TEXT = "register_legacy_terms_text"
        const val REGISTER_LEGACY_PRIVACY_TEXT = "register_legacy_privacy_text"

        // Competition Overlay Texts
        const val COMPETITION_TERMS_TEXT = "competition_terms_text"
        const val COMPETITION_PRIVACY_TEXT = "competition_privacy_text"

        // Loyalty overlay Texts
        const val LOYALTY_LANDING_PAGE_INCENTIVE_TEXT = "loyalty_landing_page_incentive"

        // Advertisement overlay Text
        const val COMPETITION_ADVERTISEMENT_TEXT = "competition_advertisement_text"

        // Privacy Settings Overlay Info Texts
        const val OVERLAY_TEXT_PRIVACY_SETTINGS = "privacy_settings_overlay_text"
        const val OVERLAY_TEXT_PRIVACY_ABOUT_YOU = "privacy_login_data_overlay_text"
        const val OVERLAY_TEXT_PRIVACY_ADDRESS = "privacy_address_overlay_text"
        const val OVERLAY_TEXT_PRIVACY_FAVORITE_STORE = "privacy_favorite_store_overlay_text"
        const val OVERLAY_TEXT_PRIVACY_DELETE_LOYALTY_USER = "delete_user_overlay_text_loyalty"
        const val OVERLAY_TEXT_PRIVACY_DELETE_NO_LOYALTY_USER = "delete_user_overlay_text_no_loyalty"
    }

    /**
     * Input for getTranslatedString: translationKey and translationPrefix form the looked-up key,
     * and a blank prefix is left out.
     */
    interface Translatable {

        val translationKey: String

        val translationPrefix: String

        /**
         * Returning true puts the requested numerus key between the prefix and the key.
         */
        fun dependsOnNumerus(): Boolean = false

        /**
         * Returns a translation override for the given language, used instead of the stored translations.
         *
         * @param locale the system's language, e.g. "de".
         * @return the translation, if an override exists.
         */
        fun getTranslationOverride(locale: String): String? = null
    }
}
