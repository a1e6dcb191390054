/*
 * Builds MetadataRepository instances for Dagger from a customer repository and the WebSocket and
 * HTTP metadata data sources, each taken from its own provider.
 */
package de.weldalio.apps.android.weldalio.radio;

import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetadataRepository_Factory implements Factory<MetadataRepository> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<WebSocketMetadataDataSource> wsDataSourceProvider;

  private final Provider<HttpMetadataDataSource> httpDataSourceProvider;

  public MetadataRepository_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<WebSocketMetadataDataSource> wsDataSourceProvider,
      Provider<HttpMetadataDataSource> httpDataSourceProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.wsDataSourceProvider = wsDataSourceProvider;
    this.httpDataSourceProvider = httpDataSourceProvider;
  }

  @Override
  public MetadataRepository get() {
    // Providers are queried in constructor-argument order, customer repository first, so any side
    // effects of building a dependency happen in that order; each call returns a new repository.
    return newInstance(customerRepositoryProvider.get(), wsDataSourceProvider.get(), httpDataSourceProvider.get());
  }

  public static MetadataRepository_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<WebSocketMetadataDataSource> wsDataSourceProvider,
      Provider<HttpMetadataDataSource> httpDataSourceProvider) {
    return new MetadataRepository_Factory(customerRepositoryProvider, wsDataSourceProvider, httpDataSourceProvider);
  }

  public static MetadataRepository newInstance(CustomerRepository customerRepository,
      WebSocketMetadataDataSource wsDataSource, HttpMetadataDataSource httpDataSource) {
    // The MetadataRepository constructor is called only here, so a change to its parameters must
    // be mirrored here and in get and create.
    return new MetadataRepository(customerRepository, wsDataSource, httpDataSource);
  }
}
