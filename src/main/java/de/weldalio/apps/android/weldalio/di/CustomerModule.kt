/*
 * Wires the customer-centred repositories: CustomerRepository, LoyaltyRepository and
 * DoubleOptInRepository. CustomerRepository is a singleton built from the base Retrofit client,
 * the application coroutine scope and device data. The other two are rebuilt on each injection but
 * always receive that one CustomerRepository. LoyaltyRepository draws on repositories from several
 * other modules, so all of them must be installed in the singleton component for the graph to
 * compile.
 */
package de.weldalio.apps.android.weldalio.di

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.doubleOptIn.DoubleOptInRepository
import de.weldalio.apps.android.weldalio.data.doubleOptIn.remote.DoubleOptInRemoteDataSource
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.local.LandingPageDataSource
import de.weldalio.apps.android.weldalio.data.loyalty.local.LoyaltyLocalDataSource
import de.weldalio.apps.android.weldalio.data.loyalty.remote.HttpLoyaltyDataSource
import de.weldalio.apps.android.weldalio.data.loyalty.remote.ReceiptRemoteDataSource
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.remote.CustomerService
import de.weldalio.apps.android.weldalio.data.user.remote.DeviceData
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class CustomerModule {

    /**
     * Singleton means every consumer, including ConfigRepository, PushTargetRepository,
     * LoyaltyRepository and DoubleOptInRepository, works with the same instance.
     */
    @Provides
    @Singleton
    fun provideCustomerRepository(
        @ApplicationContext context: Context,
        moshi: Moshi,
        @ApplicationScope coroutineScope: CoroutineScope,
        connectionMonitor: ConnectionMonitor,
        preferencesRepository: PreferencesRepository,
        customerService: CustomerService,
        @Named("base") retrofit: Retrofit,
        deviceData: DeviceData
    ): CustomerRepository {
        // Named arguments match each dependency to its constructor parameter by name rather than
        // by position.
        return CustomerRepository(
            context = context,
            moshi = moshi,
            coroutineScope = coroutineScope,
            connectionMonitor = connectionMonitor,
            preferencesRepository = preferencesRepository,
            customerService = customerService,
            retrofit = retrofit,
            deviceData = deviceData
        )
    }

    /**
     * Unscoped: each injection creates a new LoyaltyRepository. It takes the country, config and
     * analytics repositories from the other modules and the customer singleton from above.
     */
    @Provides
    fun provideLoyaltyRepository(
        localDataSource: LoyaltyLocalDataSource,
        remoteDataSource: HttpLoyaltyDataSource,
        receiptDataSource: ReceiptRemoteDataSource,
        landingPageDataSource: LandingPageDataSource,
        customerRepository: CustomerRepository,
        countryRepository: CountryRepository,
        configRepository: ConfigRepository,
        analyticsRepository: AnalyticsRepository,
        preferencesRepository: PreferencesRepository,
        moshi: Moshi
    ): LoyaltyRepository {
        return LoyaltyRepository(
            localDataSource = localDataSource,
            remoteDataSource = remoteDataSource,
            receiptDataSource = receiptDataSource,
            landingPageDataSource = landingPageDataSource,
            customerRepository = customerRepository,
            countryRepository = countryRepository,
            configRepository= configRepository,
            analyticsRepository = analyticsRepository,
            preferencesRepository = preferencesRepository,
            moshi = moshi
        )
    }

    /**
     * Also unscoped. It pairs the remote double opt-in source with the singleton
     * CustomerRepository and the application context.
     */
    @Provides
    fun provideDoubleOptInRepository(
        dataSource: DoubleOptInRemoteDataSource,
        customerRepository: CustomerRepository,
        @ApplicationContext context: Context
    ): DoubleOptInRepository {
        return DoubleOptInRepository(
            dataSource = dataSource,
            customerRepository = customerRepository,
            context = context
        )
    }
}
