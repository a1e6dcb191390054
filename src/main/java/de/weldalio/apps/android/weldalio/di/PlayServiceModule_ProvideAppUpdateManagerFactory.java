package de.weldalio.apps.android.weldalio.di;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the AppUpdateManager that PlayServiceModule builds from a Context. The Context is fetched
 * from its provider on every get() and is never stored here.
 */
public final class PlayServiceModule_ProvideAppUpdateManagerFactory implements Factory<AppUpdateManager> {
  private final PlayServiceModule module;

  private final Provider<Context> contextProvider;

  public PlayServiceModule_ProvideAppUpdateManagerFactory(PlayServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PlayServiceModule_ProvideAppUpdateManagerFactory create(PlayServiceModule module,
      Provider<Context> contextProvider) {
    return new PlayServiceModule_ProvideAppUpdateManagerFactory(module, contextProvider);
  }

  public static AppUpdateManager provideAppUpdateManager(PlayServiceModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateManager(context));
  }

  @Override
  public AppUpdateManager get() {
    return provideAppUpdateManager(module, contextProvider.get());
  }
}
