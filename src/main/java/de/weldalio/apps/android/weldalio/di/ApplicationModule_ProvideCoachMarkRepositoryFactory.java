/*
 * Builds a CoachMarkRepository by handing a CoachMarkDataSource and a PreferencesRepository to
 * ApplicationModule.provideCoachMarkRepository. The constructor or create stores the providers
 * without calling them. get() pulls both dependencies, data source first and then preferences, and
 * passes them through the static helper, which invokes the module and rejects a null result.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkDataSource;
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCoachMarkRepositoryFactory implements Factory<CoachMarkRepository> {
  private final ApplicationModule module;

  private final Provider<CoachMarkDataSource> dataSourceProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ApplicationModule_ProvideCoachMarkRepositoryFactory(ApplicationModule module,
      Provider<CoachMarkDataSource> dataSourceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public CoachMarkRepository get() {
    return provideCoachMarkRepository(module, dataSourceProvider.get(), preferencesRepositoryProvider.get());
  }

  /**
   * Same as the constructor: no provider is called here, so neither dependency needs to exist yet
   * when the factory is wired.
   */
  public static ApplicationModule_ProvideCoachMarkRepositoryFactory create(
      ApplicationModule module, Provider<CoachMarkDataSource> dataSourceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ApplicationModule_ProvideCoachMarkRepositoryFactory(module, dataSourceProvider, preferencesRepositoryProvider);
  }

  public static CoachMarkRepository provideCoachMarkRepository(ApplicationModule module,
      CoachMarkDataSource dataSource, PreferencesRepository preferencesRepository) {
    // Throws a NullPointerException when the module returns null instead of a repository, so the
    // failure shows up at injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(module.provideCoachMarkRepository(dataSource, preferencesRepository));
  }
}
