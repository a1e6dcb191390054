/*
 * Supplies a ParseModelService built from the shared Retrofit instance, and each call to invoke
 * asks Retrofit to create a new implementation.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import de.weldalio.apps.android.weldalio.data.RetrofitProvider
import de.weldalio.apps.android.weldalio.data.user.remote.ParseModelService

object ModelProfileServiceFactory : () -> ParseModelService {
    override fun invoke(): ParseModelService {
        return RetrofitProvider.retrofit.create(ParseModelService::class.java)
    }
}
