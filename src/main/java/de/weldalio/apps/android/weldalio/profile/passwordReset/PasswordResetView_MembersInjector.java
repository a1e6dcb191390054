/*
 * Assigns a PasswordResetView's analytics repository field from a provider, fetching the value
 * only when injectMembers runs; the static setter can assign it directly.
 */
package de.weldalio.apps.android.weldalio.profile.passwordReset;

import dagger.MembersInjector;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class PasswordResetView_MembersInjector implements MembersInjector<PasswordResetView> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public PasswordResetView_MembersInjector(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static MembersInjector<PasswordResetView> create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new PasswordResetView_MembersInjector(analyticsRepositoryProvider);
  }

  /**
   * Each call invokes get again and overwrites the field, with no null check on the result.
   */
  @Override
  public void injectMembers(PasswordResetView instance) {
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
  }

  public static void injectAnalyticsRepository(PasswordResetView instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
