/*
 * Passes outfit lookups from the data source through unchanged and also logs any error to
 * CrashReporter after signalling it. Disposing the returned Single disposes the inner
 * subscription.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.Single

class OutfitRepository(private val dataSource: OutfitDataSource) {

    fun fetchOutfitsByIds(ids: List<String>): Single<List<Outfit>> {
        return Single.create<List<Outfit>> { e ->
            e.setDisposable(dataSource.fetchOutfitsByIds(ids)
                    .subscribe({ e.safeOnSuccess(it) }, { e.safeOnError(it); CrashReporter.logException(it) }))
        }
    }
}
