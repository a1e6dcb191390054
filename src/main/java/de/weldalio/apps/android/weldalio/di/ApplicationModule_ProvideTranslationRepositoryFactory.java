/*
 * Builds a TranslationRepository through ApplicationModule.provideTranslationRepository from a
 * local data source, a remote data source and an Android Context. Construction and create store
 * the three providers without calling them. get() resolves them in the order local, remote,
 * Context and passes them to the static helper, which invokes the module and throws
 * NullPointerException if the module returns null. No repository is held here, so every get()
 * yields whatever the module returns on that call.
 */
package de.weldalio.apps.android.weldalio.di;

import android.content.Context;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.local.TranslationLocalDataSource;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.remote.TranslationRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTranslationRepositoryFactory implements Factory<TranslationRepository> {
  private final ApplicationModule module;

  private final Provider<TranslationLocalDataSource> localDataSourceProvider;

  private final Provider<TranslationRemoteDataSource> remoteDataSourceProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideTranslationRepositoryFactory(ApplicationModule module,
      Provider<TranslationLocalDataSource> localDataSourceProvider,
      Provider<TranslationRemoteDataSource> remoteDataSourceProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TranslationRepository get() {
    // Each of the three providers is asked once per call. A failure in an earlier provider stops
    // the later ones and the module call.
    return provideTranslationRepository(module, localDataSourceProvider.get(), remoteDataSourceProvider.get(), contextProvider.get());
  }

  public static ApplicationModule_ProvideTranslationRepositoryFactory create(
      ApplicationModule module, Provider<TranslationLocalDataSource> localDataSourceProvider,
      Provider<TranslationRemoteDataSource> remoteDataSourceProvider,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideTranslationRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider, contextProvider);
  }

  public static TranslationRepository provideTranslationRepository(ApplicationModule module,
      TranslationLocalDataSource localDataSource,
      TranslationRemoteDataSource remoteDataSource, Context context) {
    // Because of the null check, a missing translation repository fails here at injection time
    // instead of later when it is used.
    return Preconditions.checkNotNullFromProvides(module.provideTranslationRepository(localDataSource, remoteDataSource, context));
  }
}
