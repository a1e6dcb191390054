/*
 * Lets the fragment's component fill an OutfitFeedController's fields.
 */
package de.weldalio.apps.android.weldalio.ui.outfitFeed;

public interface OutfitFeedController_GeneratedInjector {
    void injectOutfitFeedController(OutfitFeedController outfitFeedController);
}
