/*
 * Fills an EPRFragment's product and translation repository fields. injectMembers takes one value
 * from each stored provider and passes it to a static setter that assigns the fragment's field
 * directly.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail;

import dagger.MembersInjector;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository;

import javax.inject.Provider;

public final class EPRFragment_MembersInjector implements MembersInjector<EPRFragment> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<TranslationRepository> translationRepositoryProvider;

  public EPRFragment_MembersInjector(Provider<ProductRepository> productRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  /**
   * Builds the injector from the two providers without fetching anything yet.
   */
  public static MembersInjector<EPRFragment> create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider) {
    return new EPRFragment_MembersInjector(productRepositoryProvider, translationRepositoryProvider);
  }

  /**
   * Sets the product repository before the translation repository. Each get runs only here, so a
   * failing product provider leaves the translation field unset.
   */
  @Override
  public void injectMembers(EPRFragment instance) {
    injectProductRepository(instance, productRepositoryProvider.get());
    injectTranslationRepository(instance, translationRepositoryProvider.get());
  }

  public static void injectProductRepository(EPRFragment instance,
      ProductRepository productRepository) {
    instance.productRepository = productRepository;
  }

  /**
   * Plain field write with no checks; it can be used on its own to set just this field.
   */
  public static void injectTranslationRepository(EPRFragment instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
