/*
 * Supplies a ModelRegistrationService created by the shared Retrofit instance from
 * RetrofitProvider.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import de.weldalio.apps.android.weldalio.data.RetrofitProvider

object ModelEventServiceFactory : () -> ModelRegistrationService {
    override fun invoke() = RetrofitProvider.retrofit.create(ModelRegistrationService::class.java)

}
