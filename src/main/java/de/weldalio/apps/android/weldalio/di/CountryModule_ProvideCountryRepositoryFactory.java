/*
 * Builds a CountryRepository through CountryModule.provideCountryRepository from a local and a
 * remote country data source. The constructor and create store the two providers without calling
 * them. get() resolves the local source first and then the remote one, and the static helper calls
 * the module and throws NullPointerException if it returns null. Nothing is cached, so every get()
 * reaches the module again.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.local.CountryLocalDataSource;
import de.weldalio.apps.android.weldalio.data.internationalization.country.remote.CountryRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryModule_ProvideCountryRepositoryFactory implements Factory<CountryRepository> {
  private final CountryModule module;

  private final Provider<CountryLocalDataSource> localDataSourceProvider;

  private final Provider<CountryRemoteDataSource> remoteDataSourceProvider;

  public CountryModule_ProvideCountryRepositoryFactory(CountryModule module,
      Provider<CountryLocalDataSource> localDataSourceProvider,
      Provider<CountryRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public CountryRepository get() {
    return provideCountryRepository(module, localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  /**
   * Same as the constructor: neither data source is built until get() is called.
   */
  public static CountryModule_ProvideCountryRepositoryFactory create(CountryModule module,
      Provider<CountryLocalDataSource> localDataSourceProvider,
      Provider<CountryRemoteDataSource> remoteDataSourceProvider) {
    return new CountryModule_ProvideCountryRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider);
  }

  public static CountryRepository provideCountryRepository(CountryModule module,
      CountryLocalDataSource localDataSource, CountryRemoteDataSource remoteDataSource) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // injection sites never see a null CountryRepository.
    return Preconditions.checkNotNullFromProvides(module.provideCountryRepository(localDataSource, remoteDataSource));
  }
}
