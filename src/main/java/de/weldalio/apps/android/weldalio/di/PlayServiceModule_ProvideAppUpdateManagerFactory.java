package de.weldalio.apps.android.weldalio.di;

import android.content.Context;

import appupdate.UpdateManager;

import injection.Factory;
import injection.NullChecks;

import provider.Provider;

/**
 * Hands out the UpdateManager that PlayServiceModule builds from a Context. The Context is fetched
 * from its provider on every get() and is never stored here.
 */
public final class PlayServiceModule_ProvideAppUpdateManagerFactory implements Factory<UpdateManager> {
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

  public static UpdateManager provideAppUpdateManager(PlayServiceModule instance, Context context) {
    return NullChecks.checkNotNull(instance.provideAppUpdateManager(context));
  }

  @Override
  public UpdateManager get() {
    return provideAppUpdateManager(module, contextProvider.get());
  }
}
