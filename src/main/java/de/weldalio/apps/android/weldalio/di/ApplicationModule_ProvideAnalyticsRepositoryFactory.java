/*
 * Builds an AnalyticsRepository for Dagger by handing ApplicationModule.provideAnalyticsRepository
 * one user-interaction repository, one preferences repository and one Firebase data source. The
 * constructor or create only stores the module and the three providers. Each get() pulls one value
 * from every provider and passes them to the static provideAnalyticsRepository, which calls the
 * module and rejects a null result. This class keeps no repository, so every get() reaches the
 * module again.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.analytics.FirebaseDataSource;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  private final ApplicationModule module;

  private final Provider<UserInteractionRepository> userInteractionRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<FirebaseDataSource> dataSourceProvider;

  public ApplicationModule_ProvideAnalyticsRepositoryFactory(ApplicationModule module,
      Provider<UserInteractionRepository> userInteractionRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<FirebaseDataSource> dataSourceProvider) {
    this.module = module;
    this.userInteractionRepositoryProvider = userInteractionRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // Java evaluates arguments left to right, so the providers run in the order user interaction,
    // preferences, data source. If one of them throws, the later ones and the module call are
    // skipped.
    return provideAnalyticsRepository(module, userInteractionRepositoryProvider.get(), preferencesRepositoryProvider.get(), dataSourceProvider.get());
  }

  /**
   * Same as the constructor: no provider is called here, so dependencies are resolved only later
   * inside get().
   */
  public static ApplicationModule_ProvideAnalyticsRepositoryFactory create(ApplicationModule module,
      Provider<UserInteractionRepository> userInteractionRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<FirebaseDataSource> dataSourceProvider) {
    return new ApplicationModule_ProvideAnalyticsRepositoryFactory(module, userInteractionRepositoryProvider, preferencesRepositoryProvider, dataSourceProvider);
  }

  public static AnalyticsRepository provideAnalyticsRepository(ApplicationModule module,
      UserInteractionRepository userInteractionRepository,
      PreferencesRepository preferencesRepository, FirebaseDataSource dataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repository never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsRepository(userInteractionRepository, preferencesRepository, dataSource));
  }
}
