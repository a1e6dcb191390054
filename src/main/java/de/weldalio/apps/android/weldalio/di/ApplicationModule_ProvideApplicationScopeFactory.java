/*
 * Supplies a CoroutineScope from ApplicationModule.provideApplicationScope and needs no other
 * dependency. get() calls the static helper, which calls the module and throws
 * NullPointerException on a null result. No scope is stored here, so each get() asks the module
 * anew.
 */
package de.weldalio.apps.android.weldalio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ApplicationModule_ProvideApplicationScopeFactory implements Factory<CoroutineScope> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationScopeFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideApplicationScope(module);
  }

  public static ApplicationModule_ProvideApplicationScopeFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationScopeFactory(module);
  }

  public static CoroutineScope provideApplicationScope(ApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApplicationScope());
  }
}
