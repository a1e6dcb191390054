package de.weldalio.apps.android.weldalio.data.doubleOptIn

import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.OptInState
import rf.s_2

/**
 * DataSource, that can load a new [OptInState] for a given userID.
 */
internal interface DoubleOptInDataSource {

    /**
     * Loads the new OptInState of an user.
     *
     * @param customerId The ID of the user to get the new OptInState for.
     * @param sessionToken The associated session token.
     * @return A new [OptInState] for an user.
     */
    fun getRepeatingUserOptInState(customerId: String, sessionToken: String): s_2<OptInState>
}
