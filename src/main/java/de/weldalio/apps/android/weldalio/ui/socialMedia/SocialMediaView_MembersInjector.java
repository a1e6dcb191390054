/*
 * Supplies a SocialMediaView with its analytics and view config repositories. The injector keeps
 * both providers. Each injectMembers call fetches one value from each provider and writes it
 * through the matching static setter, which callers can also use alone.
 */
package de.weldalio.apps.android.weldalio.ui.socialMedia;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialMediaView_MembersInjector implements MembersInjector<SocialMediaView> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<ViewConfigRepository> viewConfigRepositoryProvider;

  public SocialMediaView_MembersInjector(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ViewConfigRepository> viewConfigRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.viewConfigRepositoryProvider = viewConfigRepositoryProvider;
  }

  public static MembersInjector<SocialMediaView> create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ViewConfigRepository> viewConfigRepositoryProvider) {
    return new SocialMediaView_MembersInjector(analyticsRepositoryProvider, viewConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(SocialMediaView instance) {
    // Fetches analytics first and then view config; calling this again on the same view overwrites
    // both fields, and neither value is checked for null.
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectViewConfigRepository(instance, viewConfigRepositoryProvider.get());
  }

  public static void injectAnalyticsRepository(SocialMediaView instance,
      AnalyticsRepository analyticsRepository) {
    // Writes the field directly, so it must be reachable from this package.
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectViewConfigRepository(SocialMediaView instance,
      ViewConfigRepository viewConfigRepository) {
    instance.viewConfigRepository = viewConfigRepository;
  }
}
