/*
 * Builds CountryRepository from a local and a remote country source. The provider has no scope, so
 * every injection builds a new repository. ApplicationModule includes this module, and
 * LoyaltyRepository in CustomerModule is one consumer.
 */
package de.weldalio.apps.android.weldalio.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.local.CountryLocalDataSource
import de.weldalio.apps.android.weldalio.data.internationalization.country.remote.CountryRemoteDataSource

@Module
@InstallIn(SingletonComponent::class)
class CountryModule {

    @Provides
    fun provideCountryRepository(
        localDataSource: CountryLocalDataSource,
        remoteDataSource: CountryRemoteDataSource
    ): CountryRepository {
        return CountryRepository(
            localDataSource = localDataSource,
            remoteDataSource = remoteDataSource
        )
    }
}
