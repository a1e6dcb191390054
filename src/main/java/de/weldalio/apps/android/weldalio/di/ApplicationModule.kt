/*
 * Supplies app-wide dependencies: the shared Moshi instance, a size-capped media cache, an
 * application coroutine scope, two Retrofit clients, device data and several repositories. Both
 * Retrofit clients come from createRetrofit. It builds a fresh OkHttpClient whose interceptors
 * first stamp user agent and id headers on each request, then copy those ids into crash context.
 * The country and config modules are pulled in through includes, so installing this module brings
 * their bindings too. Providers marked Singleton build their object once per component; the rest
 * build a new object on every injection.
 */
package de.weldalio.apps.android.weldalio.di

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.work.Configuration
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.weldalio.apps.android.weldalio.BuildConfig
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.analytics.FirebaseDataSource
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkDataSource
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.local.TranslationLocalDataSource
import de.weldalio.apps.android.weldalio.data.internationalization.translation.remote.TranslationRemoteDataSource
import de.weldalio.apps.android.weldalio.data.moshi.MoshiProvider
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.push.PushTargetDataSource
import de.weldalio.apps.android.weldalio.data.push.PushTargetRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.remote.DeviceData
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository
import de.weldalio.apps.android.weldalio.util.CrashReporter
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import androidx.hilt.work.HiltWorkerFactory

@Module(includes = [CountryModule::class, ConfigModule::class])
@InstallIn(SingletonComponent::class)
class ApplicationModule {

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        return MoshiProvider().buildInstance()
    }

    /**
     * SimpleCache locks its directory, so a second instance on the same folder would fail;
     * Singleton keeps it to one. The evictor caps the cache at 10,485,760 bytes (10 × 1024 × 1024)
     * and drops the least recently used content first.
     */
    @OptIn(UnstableApi::class)
    @Provides
    @Singleton
    fun provideExoPlayerFactoryCache(@ApplicationContext context: Context): Cache {
        return SimpleCache(
            context.cacheDir,
            LeastRecentlyUsedCacheEvictor(10_485_760L),
            StandaloneDatabaseProvider(context),
        )
    }

    @Provides
    @ApplicationScope
    fun provideApplicationScope(): CoroutineScope {
        // SupervisorJob lets one failed child coroutine end without cancelling its siblings or the
        // scope. No dispatcher is given, so launches run on Dispatchers.Default.
        return CoroutineScope(SupervisorJob())
    }

    /**
     * Named base so consumers can ask for this client by name. The weldalio.server system
     * property, when set, replaces the built-in host.
     */
    @Provides
    @Singleton
    @Named("base")
    fun provideBaseApi(moshi: Moshi): Retrofit = createRetrofit(System.getProperty("weldalio.server") ?: "https://api.shop.example", moshi)

    /**
     * This binding has no qualifier, so any Retrofit injected without a name gets this client. The
     * same weldalio.server property overrides its host when set.
     */
    @Provides
    @Singleton
    fun provideStreamWatchApi(moshi: Moshi): Retrofit = createRetrofit(System.getProperty("weldalio.server") ?: "https://streamwatch.shop.example", moshi)

    /**
     * Built once from the application context and shared by every consumer, including
     * CustomerRepository.
     */
    @Provides
    @Singleton
    fun provideDeviceData(@ApplicationContext context: Context) = DeviceData.default(context)

    /**
     * Unscoped, so each injection builds its own AnalyticsRepository around the shared
     * dependencies.
     */
    @Provides
    fun provideAnalyticsRepository(
        userInteractionRepository: UserInteractionRepository,
        preferencesRepository: PreferencesRepository,
        dataSource: FirebaseDataSource
    ): AnalyticsRepository {
        return AnalyticsRepository(userInteractionRepository, preferencesRepository, dataSource)
    }

    @Provides
    @Singleton
    fun providePushTargetRepository(
        moshi: Moshi,
        customerRepository: CustomerRepository,
        dataSource: PushTargetDataSource,
        preferencesRepository: PreferencesRepository
    ): PushTargetRepository {
        return PushTargetRepository(moshi, customerRepository, dataSource, preferencesRepository)
    }

    @Provides
    @Singleton
    fun provideCoachMarkRepository(
        dataSource: CoachMarkDataSource,
        preferencesRepository: PreferencesRepository
    ): CoachMarkRepository {
        return CoachMarkRepository(dataSource, preferencesRepository)
    }

    /**
     * Workers are built by the injected HiltWorkerFactory, letting them receive injected dependencies.
     */
    @Provides
    fun provideWorkManagerConfiguration(workerFactory: HiltWorkerFactory): Configuration {
        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }

    @Provides
    fun provideTranslationRepository(
        localDataSource: TranslationLocalDataSource,
        remoteDataSource: TranslationRemoteDataSource,
        @ApplicationContext context: Context
    ): TranslationRepository {
        return TranslationRepository(localDataSource = localDataSource, remoteDataSource = remoteDataSource, context = context)
    }

    /**
     * Each call builds a separate OkHttpClient, so the two Retrofit instances share no connection
     * pool or interceptor instances.
     */
    private fun createRetrofit(baseUrl: String, moshi: Moshi): Retrofit {
        // Adds the user agent and fresh correlation and request ids to every request
        class UserAgentInterceptor : Interceptor {
            /**
             * Computed once per interceptor from build constants, with the OS name lowercased.
             */
            private val userAgent: String = "SHOP App/${BuildConfig.VERSION_NAME}.${BuildConfig.VERSION_CODE} (${BuildConfig.OS.lowercase()};google-services)"

            override fun intercept(chain: Interceptor.Chain): Response {
                // Both ids are new UUIDs on every pass through the interceptor, so each request
                // gets its own pair.
                val correlationId = UUID.randomUUID().toString()
                val requestId = UUID.randomUUID().toString()

                // header replaces any value already set for these names rather than adding a
                // second one.
                val request = chain.request().newBuilder()
                    .header("User-Agent", userAgent)
                    .header("X-CORRELATION-ID", correlationId)
                    .header("X-REQUEST-ID", requestId)
                    .build()

                return chain.proceed(request)
            }
        }

        // Records the last request and its ids for crash reports
        class CrashContextInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()

                // Stores the full URL, query string included, before the call proceeds, so it is
                // recorded even if the request then fails.
                CrashReporter["LAST_REQUEST"] = request.url.toString()

                // The ids are read back from the request. They are present only because
                // UserAgentInterceptor runs earlier in the chain.
                request.header("X-CORRELATION-ID")?.let {
                    CrashReporter["X-CORRELATION-ID"] = it
                    Timber.d("correlationId: $it")
                }
                request.header("X-REQUEST-ID")?.let {
                    CrashReporter["X-REQUEST-ID"] = it
                    Timber.d("requestId: $it")
                }

                return chain.proceed(request)
            }
        }

        // A connect attempt gives up after 10 seconds; reading or writing may stall for up to 30
        // seconds.
        val okHttpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)

        // Order matters: application interceptors run in the order they are added, so the id
        // headers must be set before CrashContextInterceptor looks for them.
        okHttpClientBuilder.addInterceptor(UserAgentInterceptor())

        okHttpClientBuilder.addInterceptor(CrashContextInterceptor())

        // The RxJava3 adapter lets service methods return Rx types, and the Moshi converter
        // handles bodies with the shared instance.
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(
                MoshiConverterFactory.create(moshi)
            )
            .client(
                okHttpClientBuilder.build()
            )
            .baseUrl(baseUrl)
            .build()
    }
}
