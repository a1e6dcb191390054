/*
 * Declares the one call a component uses to fill an OutfitsController's fields.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit;

public interface OutfitsController_GeneratedInjector {
  void injectOutfitsController(OutfitsController outfitsController);
}
