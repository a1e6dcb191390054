/*
 * Declares how collections are fetched for a country code and a string of ids.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Collection
import io.reactivex.rxjava3.core.Single

interface CollectionDataSource {
    fun fetchCollectionsByIds(countryCode: String, ids: String): Single<List<Collection>>
}
