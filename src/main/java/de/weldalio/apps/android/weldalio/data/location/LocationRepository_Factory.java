/*
 * Dagger factory that builds a LocationRepository from an Android Context. get fetches the context
 * from its provider on each call, and newInstance is the direct path when a context is already at
 * hand.
 */
package de.weldalio.apps.android.weldalio.data.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<Context> contextProvider;

  public LocationRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationRepository get() {
    return newInstance(contextProvider.get());
  }

  public static LocationRepository_Factory create(Provider<Context> contextProvider) {
    return new LocationRepository_Factory(contextProvider);
  }

  public static LocationRepository newInstance(Context context) {
    return new LocationRepository(context);
  }
}
