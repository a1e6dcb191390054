/*
 * Fills a ProductDetailPageController's product and like repository fields. injectMembers gets one
 * value from each stored provider and assigns it through a static setter that writes the field
 * directly.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail;

import dagger.MembersInjector;

import de.weldalio.apps.android.weldalio.data.like.LikeRepository;
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository;

import javax.inject.Provider;

public final class ProductDetailPageController_MembersInjector implements MembersInjector<ProductDetailPageController> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  public ProductDetailPageController_MembersInjector(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
  }

  /**
   * Wraps the two providers in a new injector; nothing is fetched here.
   */
  public static MembersInjector<ProductDetailPageController> create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider) {
    return new ProductDetailPageController_MembersInjector(productRepositoryProvider, likeRepositoryProvider);
  }

  /**
   * Sets the product repository first, then the like repository, so if the product provider
   * throws, the like field stays unset.
   */
  @Override
  public void injectMembers(ProductDetailPageController instance) {
    injectProductRepository(instance, productRepositoryProvider.get());
    injectLikeRepository(instance, likeRepositoryProvider.get());
  }

  public static void injectProductRepository(ProductDetailPageController instance,
      ProductRepository productRepository) {
    instance.productRepository = productRepository;
  }

  /**
   * Plain assignment without checks; callers may use it to replace just this field.
   */
  public static void injectLikeRepository(ProductDetailPageController instance,
      LikeRepository likeRepository) {
    instance.likeRepository = likeRepository;
  }
}
