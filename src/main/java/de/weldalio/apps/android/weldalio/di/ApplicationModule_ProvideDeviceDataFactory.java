/*
 * Supplies DeviceData built by ApplicationModule.provideDeviceData from an Android Context. get()
 * obtains a Context from contextProvider, and the static provideDeviceData then calls the module
 * with it and throws NullPointerException if the result is null. This class keeps no copy of the
 * result, so every get() calls the module again.
 */
package de.weldalio.apps.android.weldalio.di;

import android.content.Context;

import de.weldalio.apps.android.weldalio.data.user.remote.DeviceData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDeviceDataFactory implements Factory<DeviceData> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDeviceDataFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceData get() {
    return provideDeviceData(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideDeviceDataFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDeviceDataFactory(module, contextProvider);
  }

  public static DeviceData provideDeviceData(ApplicationModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideDeviceData(context));
  }
}
