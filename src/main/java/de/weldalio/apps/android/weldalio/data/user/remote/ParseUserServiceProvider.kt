package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.RetrofitProvider

/**
 * Creates the [ParseUserService] from the shared Retrofit instance.
 */
internal object ParseUserServiceProvider : () -> ParseUserService {

    /**
     * Each invoke asks the shared Retrofit instance again; nothing is cached here.
     */
    override fun invoke(): ParseUserService = RetrofitProvider.retrofit.a(ParseUserService::class.java)

}
