package de.weldalio.apps.android.weldalio.storeLocator;

/**
 * Cast target for the component that injects StoreLocatorController.
 */
public interface StoreLocatorController_GeneratedInjector {
  /**
   * Method signature to be used for injecting members into {@code StoreLocatorController}.
   */
  void injectStoreLocatorController(StoreLocatorController storeLocatorController);
}
