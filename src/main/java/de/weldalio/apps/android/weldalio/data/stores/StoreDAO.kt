/*
 * Room access to the store table, returned as RxJava Singles and Completables that run their SQL
 * when subscribed.
 */
package de.weldalio.apps.android.weldalio.data.stores

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface StoreDAO {
    @Query("SELECT * FROM store")
    fun getAllStores(): Single<List<Store>>

    /**
     * An empty id list matches no rows.
     */
    @Query("DELETE FROM store WHERE external_id IN (:ids)")
    fun deleteStores(ids: List<String>): Completable

    /**
     * Room reports a missing row as an error on the Single, not as a null store.
     */
    @Query("SELECT * FROM store WHERE external_id = :id")
    fun getStoreByExternalId(id: String): Single<Store>

    /**
     * All rows are written in one transaction, and a row whose primary key already exists is
     * replaced.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(stores: List<Store>): Completable

    /**
     * Returns the newest row by updated_at; in descending order, rows with a null updated_at sort
     * last.
     */
    @Query("SELECT * FROM store ORDER BY updated_at DESC LIMIT 1")
    fun getLastModifiedStore(): Single<Store>
}
