package de.weldalio.apps.android.weldalio.data.doubleOptIn

import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.OptInState
import io.reactivex.rxjava3.core.Single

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
    fun getRepeatingUserOptInState(customerId: String, sessionToken: String): Single<OptInState>
}
