/*
 * Supplies a Moshi instance from ApplicationModule.provideMoshi and needs no other dependency. The
 * static provideMoshi calls the module and throws NullPointerException if it returns null, and
 * each get() goes back to the module.
 */
package de.weldalio.apps.android.weldalio.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMoshiFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static ApplicationModule_ProvideMoshiFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(ApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMoshi());
  }
}
