/*
 * Dagger factory that builds LandingPageDataSource from a ConfigRepository. get resolves the
 * repository through its provider on every call, so each call produces a new data source.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.local;

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingPageDataSource_Factory implements Factory<LandingPageDataSource> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public LandingPageDataSource_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public LandingPageDataSource get() {
    return newInstance(configRepositoryProvider.get());
  }

  public static LandingPageDataSource_Factory create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new LandingPageDataSource_Factory(configRepositoryProvider);
  }

  /**
   * Constructs directly from an existing ConfigRepository, with no provider involved.
   */
  public static LandingPageDataSource newInstance(ConfigRepository configRepository) {
    return new LandingPageDataSource(configRepository);
  }
}
