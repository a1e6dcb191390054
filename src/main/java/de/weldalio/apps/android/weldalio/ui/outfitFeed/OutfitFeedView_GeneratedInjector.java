/*
 * Lets the component fill an OutfitFeedView's injected fields.
 */
package de.weldalio.apps.android.weldalio.ui.outfitFeed;

public interface OutfitFeedView_GeneratedInjector {
    void injectOutfitFeedView(OutfitFeedView outfitFeedView);
}
