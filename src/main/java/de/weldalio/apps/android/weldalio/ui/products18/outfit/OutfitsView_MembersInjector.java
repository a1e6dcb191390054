/*
 * Fills the like, customer, country and translation repository fields of an existing OutfitsView.
 * injectMembers fetches one value from each Provider per call and hands it to a static setter that
 * writes the field directly. For that reason the fields must be reachable from this package.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit;

import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.like.LikeRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds nothing but its providers, so one instance can be reused for every OutfitsView.
 */
public final class OutfitsView_MembersInjector implements MembersInjector<OutfitsView> {
  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<TranslationRepository> translationRepositoryProvider;

  /**
   * No null checks here; a null provider only fails when injectMembers calls get on it.
   */
  public OutfitsView_MembersInjector(Provider<LikeRepository> likeRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider) {
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  public static MembersInjector<OutfitsView> create(
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider) {
    // Same result as the constructor, with the arguments in the same order.
    return new OutfitsView_MembersInjector(likeRepositoryProvider, customerRepositoryProvider, countryRepositoryProvider, translationRepositoryProvider);
  }

  /**
   * The order is like, customer, country, translation. A provider that throws leaves the earlier
   * fields set and the later ones unchanged.
   */
  @Override
  public void injectMembers(OutfitsView instance) {
    injectLikeRepository(instance, likeRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectCountryRepository(instance, countryRepositoryProvider.get());
    injectTranslationRepository(instance, translationRepositoryProvider.get());
  }

  /**
   * Direct write with no check, so null is stored as given and a second call replaces the first
   * value.
   */
  public static void injectLikeRepository(OutfitsView instance, LikeRepository likeRepository) {
    instance.likeRepository = likeRepository;
  }

  public static void injectCustomerRepository(OutfitsView instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCountryRepository(OutfitsView instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  public static void injectTranslationRepository(OutfitsView instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
