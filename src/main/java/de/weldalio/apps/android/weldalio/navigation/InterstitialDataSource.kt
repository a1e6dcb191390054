package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import rf.m_2

interface InterstitialDataSource {
    /**
     * Looks up interstitials by the key they are associated with.
     */
    fun getInterstitials(associatedWith: String): m_2<Interstitial>

    fun interstitialConsumed(interstitialId: String)
}
