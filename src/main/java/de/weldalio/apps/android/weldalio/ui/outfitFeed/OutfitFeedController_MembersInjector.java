/*
 * Sets an OutfitFeedController's collection repository and connection monitor from two providers.
 * injectMembers calls each provider's get once, collection repository first, and hands the result
 * to a static setter that writes one field.
 */
package de.weldalio.apps.android.weldalio.ui.outfitFeed;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OutfitFeedController_MembersInjector implements MembersInjector<OutfitFeedController> {
    private final Provider<CollectionRepository> collectionRepositoryProvider;

    // Like the other provider, it is held but not called until injection.
    private final Provider<ConnectionMonitor> connectionMonitorProvider;

    public OutfitFeedController_MembersInjector(
            Provider<CollectionRepository> collectionRepositoryProvider,
            Provider<ConnectionMonitor> connectionMonitorProvider) {
        this.collectionRepositoryProvider = collectionRepositoryProvider;
        this.connectionMonitorProvider = connectionMonitorProvider;
    }

    public static MembersInjector<OutfitFeedController> create(
            Provider<CollectionRepository> collectionRepositoryProvider,
            Provider<ConnectionMonitor> connectionMonitorProvider) {
        // Same as calling the constructor, typed as the MembersInjector interface.
        return new OutfitFeedController_MembersInjector(collectionRepositoryProvider, connectionMonitorProvider);
    }

    @Override
    public void injectMembers(OutfitFeedController instance) {
        // Collection repository is fetched and set before the connection monitor; if its provider
        // throws, the monitor stays unset.
        injectCollectionRepository(instance, collectionRepositoryProvider.get());
        injectConnectionMonitor(instance, connectionMonitorProvider.get());
    }

    public static void injectCollectionRepository(OutfitFeedController instance,
            CollectionRepository collectionRepository) {
        instance.collectionRepository = collectionRepository;
    }

    public static void injectConnectionMonitor(OutfitFeedController instance,
            ConnectionMonitor connectionMonitor) {
        // Direct field write, so the controller's connectionMonitor must be visible from this
        // package.
        instance.connectionMonitor = connectionMonitor;
    }
}
