/*
 * Declares the call Hilt_OutfitsView.inject makes on the component to fill an OutfitsView.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit;

public interface OutfitsView_GeneratedInjector {
  void injectOutfitsView(OutfitsView outfitsView);
}
