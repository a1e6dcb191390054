/*
 * Reads cached translations through the DAO's observable and replaces them on save. A save runs
 * clear followed by saveTranslations as one action on the database's query executor.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.translation.local

import de.weldalio.apps.android.weldalio.data.NYRoomDatabase
import de.weldalio.apps.android.weldalio.data.internationalization.models.Translation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class TranslationLocalDataSource(private var database: NYRoomDatabase) {

    fun getTranslations(): Observable<List<Translation>> {
        return database.translationDao().loadTranslations()
    }

    fun saveTranslations(translations: List<Translation>): Completable {
        return Completable
                .fromAction {
                    // Locking on the database object stops two saves from this class that share it
                    // from interleaving their clear and insert steps.
                    synchronized(
                            this.database) {
                        this.database.translationDao().clear()
                        this.database.translationDao().saveTranslations(translations)
                    }
                }.subscribeOn(Schedulers.from(this.database.queryExecutor))
    }
}
