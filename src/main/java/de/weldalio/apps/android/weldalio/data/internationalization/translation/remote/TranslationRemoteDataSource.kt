/*
 * Fetches translations for a list of locales from the remote service, but only after the
 * connection monitor reports a connected event. The locale identifiers are joined into one string
 * and sent in a single service call. The returned key-value map is turned into Translation objects
 * on the computation scheduler, and the result or any error is passed to the Single's emitter.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.translation.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.internationalization.models.Translation
import de.weldalio.apps.android.weldalio.localeIdentifier
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

class TranslationRemoteDataSource(private val translationService: TranslationService,
                                           private val connectionMonitor: ConnectionMonitor) {

    /**
     * For example, two locales whose identifiers are A and B become "A,B", and an empty list gives
     * an empty string.
     */
    private fun createLocaleString(locales: List<Locale>): String =
            locales.map { locale -> locale.localeIdentifier }.joinToString(",")

    private fun Map<String, String>.toTranslationList(): List<Translation> =
            map { (key, value) -> Translation(key, value) }

    fun getTranslations(locales: List<Locale>): Single<List<Translation>> {
        // The filter and take(1) stop the monitor subscription after the first connected event, so
        // the service is called at most once per subscriber. If no connected event ever arrives,
        // the Single never signals.
        return Single.create { emitter ->
            val localeString = createLocaleString(locales)
            // Loads the translations once the first connected event arrives.
            val disposable = connectionMonitor.subscribeForEvents()
                    .filter { event -> event.connected }.take(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMapSingle { translationService.loadTranslations(localeString) }
                    .observeOn(Schedulers.computation())
                    .map { translationsMap -> translationsMap.toTranslationList() }
                    .observeOn(Schedulers.io())
                    .subscribe({ translations ->
                        emitter.safeOnSuccess(translations)
                    }, { t ->
                        emitter.safeOnError(t)
                    })
            // Tying the inner subscription to the emitter means that disposing the Single also
            // cancels the wait and any request in flight.
            emitter.setDisposable(disposable)
        }
    }
}
