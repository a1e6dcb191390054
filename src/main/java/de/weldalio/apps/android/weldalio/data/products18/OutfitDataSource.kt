/*
 * Fetches outfits for a list of ids as one asynchronous result.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import io.reactivex.rxjava3.core.Single

interface OutfitDataSource {
  fun fetchOutfitsByIds(ids: List<String>): Single<List<Outfit>>
}
