/*
 * Provides ConfigRepository from the customer repository and the local and remote config sources.
 * ApplicationModule includes this module. The provider is unscoped, so each injection point gets a
 * new ConfigRepository, while the CustomerRepository inside it is the singleton from
 * CustomerModule.
 */
package de.weldalio.apps.android.weldalio.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.local.ConfigLocalDataSource
import de.weldalio.apps.android.weldalio.data.config.remote.ConfigRemoteDataSource
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository

@Module
@InstallIn(SingletonComponent::class)
class ConfigModule {

    @Provides
    fun provideConfigRepository(
        customerRepository: CustomerRepository,
        localDataSource: ConfigLocalDataSource,
        remoteDataSource: ConfigRemoteDataSource
    ): ConfigRepository {
        return ConfigRepository(
            customerRepository = customerRepository,
            localDataSource = localDataSource,
            remoteDataSource = remoteDataSource
        )
    }
}
