/*
 * Gives an OutfitFeedView its config repository, fetched from a provider only when injectMembers
 * runs.
 */
package de.weldalio.apps.android.weldalio.ui.outfitFeed;

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OutfitFeedView_MembersInjector implements MembersInjector<OutfitFeedView> {
    private final Provider<ConfigRepository> configRepositoryProvider;

    public OutfitFeedView_MembersInjector(Provider<ConfigRepository> configRepositoryProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
    }

    public static MembersInjector<OutfitFeedView> create(
            Provider<ConfigRepository> configRepositoryProvider) {
        return new OutfitFeedView_MembersInjector(configRepositoryProvider);
    }

    @Override
    public void injectMembers(OutfitFeedView instance) {
        // One get per injection call; repeated calls overwrite the field with whatever the
        // provider returns then.
        injectConfigRepository(instance, configRepositoryProvider.get());
    }

    public static void injectConfigRepository(OutfitFeedView instance,
            ConfigRepository configRepository) {
        // Needs the view's configRepository field visible from this package.
        instance.configRepository = configRepository;
    }
}
