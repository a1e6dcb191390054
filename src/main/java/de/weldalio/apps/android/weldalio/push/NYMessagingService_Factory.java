/*
 * Builds NYMessagingService instances from three providers. create only stores the providers and
 * resolves nothing until get is called. On each call, get asks every provider for a value: first
 * the analytics repository, then the push target repository, then the context. It passes those
 * values to the constructor. newInstance lets callers supply the three values themselves.
 */
package de.weldalio.apps.android.weldalio.push;

import android.content.Context;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.push.PushTargetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NYMessagingService_Factory implements Factory<NYMessagingService> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<PushTargetRepository> pushTargetRepositoryProvider;

  private final Provider<Context> contextProvider;

  public NYMessagingService_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PushTargetRepository> pushTargetRepositoryProvider,
      Provider<Context> contextProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.pushTargetRepositoryProvider = pushTargetRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NYMessagingService get() {
    // A new NYMessagingService is built on every call, with fresh values from each provider.
    return newInstance(analyticsRepositoryProvider.get(), pushTargetRepositoryProvider.get(), contextProvider.get());
  }

  public static NYMessagingService_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PushTargetRepository> pushTargetRepositoryProvider,
      Provider<Context> contextProvider) {
    return new NYMessagingService_Factory(analyticsRepositoryProvider, pushTargetRepositoryProvider, contextProvider);
  }

  public static NYMessagingService newInstance(AnalyticsRepository analyticsRepository,
      PushTargetRepository pushTargetRepository, Context ctx) {
    return new NYMessagingService(analyticsRepository, pushTargetRepository, ctx);
  }
}
