/*
 * Declares one method that takes a StoreDetailFragment whose dependencies are to be injected.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail;

public interface StoreDetailFragment_GeneratedInjector {
  void injectStoreDetailFragment(StoreDetailFragment storeDetailFragment);
}
