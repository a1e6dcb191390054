package de.weldalio.apps.android.weldalio.navigation;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import he.a_2;

/**
 * Writes the view's translationRepository field directly, so that field must stay reachable from
 * this package.
 */
public final class NotificationInterstitialView_MembersInjector implements a_2<NotificationInterstitialView> {
    private final tg.a_2<TranslationRepository> translationRepositoryProvider;

    public NotificationInterstitialView_MembersInjector(tg.a_2<TranslationRepository> provider) {
        this.translationRepositoryProvider = provider;
    }

    public static a_2<NotificationInterstitialView> create(tg.a_2<TranslationRepository> provider) {
        return new NotificationInterstitialView_MembersInjector(provider);
    }

    /**
     * Reads the provider once per call, and a repeat call replaces the field.
     */
    public void injectMembers(NotificationInterstitialView notificationInterstitialView) {
        injectTranslationRepository(notificationInterstitialView, this.translationRepositoryProvider.get());
    }

    public static void injectTranslationRepository(NotificationInterstitialView notificationInterstitialView, TranslationRepository translationRepository) {
        notificationInterstitialView.translationRepository = translationRepository;
    }
}
