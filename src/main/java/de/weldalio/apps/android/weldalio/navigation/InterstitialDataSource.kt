/*
 * Gives the interstitials tied to a key as an Observable stream, and takes note when one has been
 * consumed.
 */
package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import io.reactivex.rxjava3.core.Observable

interface InterstitialDataSource {
    fun getInterstitials(associatedWith: String): Observable<Interstitial>

    fun interstitialConsumed(interstitialId: String)
}
