/*
 * Implemented by the component to inject members into a FavouriteStoreController.
 */
package de.weldalio.apps.android.weldalio.profile.edit;

public interface FavouriteStoreController_GeneratedInjector {
    void injectFavouriteStoreController(FavouriteStoreController favouriteStoreController);
}
