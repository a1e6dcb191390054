/*
 * Declares a single operation that loads a Config for a country code and delivers it as an RxJava
 * Observable.
 */
package de.weldalio.apps.android.weldalio.data.config

import de.weldalio.apps.android.weldalio.data.config.models.Config
import io.reactivex.rxjava3.core.Observable

interface ConfigDataSource {
    fun loadConfig(countryCode: String): Observable<Config>
}
