package de.weldalio.apps.android.weldalio.storeLocator;

/**
 * Cast target for the component that injects StoreLocatorView.
 */
public interface StoreLocatorView_GeneratedInjector {
  /**
   * Method signature to be used for injecting members into {@code StoreLocatorView}.
   */
  void injectStoreLocatorView(StoreLocatorView storeLocatorView);
}
