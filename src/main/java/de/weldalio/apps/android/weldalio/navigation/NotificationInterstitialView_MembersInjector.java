/*
 * Fills a NotificationInterstitialView's translationRepository field from one provider.
 * injectMembers reads the provider on every call and passes the result to the static setter, which
 * writes the field directly.
 */
package de.weldalio.apps.android.weldalio.navigation;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import dagger.MembersInjector;

public final class NotificationInterstitialView_MembersInjector implements MembersInjector<NotificationInterstitialView> {
    private final javax.inject.Provider<TranslationRepository> translationRepositoryProvider;

    /**
     * The provider is stored, not called, so no repository is fetched until injectMembers runs.
     */
    public NotificationInterstitialView_MembersInjector(javax.inject.Provider<TranslationRepository> provider) {
        this.translationRepositoryProvider = provider;
    }

    public static MembersInjector<NotificationInterstitialView> create(javax.inject.Provider<TranslationRepository> provider) {
        return new NotificationInterstitialView_MembersInjector(provider);
    }

    public void injectMembers(NotificationInterstitialView notificationInterstitialView) {
        injectTranslationRepository(notificationInterstitialView, this.translationRepositoryProvider.get());
    }

    /**
     * Plain assignment with no null check; it also serves callers that already hold a repository.
     */
    public static void injectTranslationRepository(NotificationInterstitialView notificationInterstitialView, TranslationRepository translationRepository) {
        notificationInterstitialView.translationRepository = translationRepository;
    }
}
