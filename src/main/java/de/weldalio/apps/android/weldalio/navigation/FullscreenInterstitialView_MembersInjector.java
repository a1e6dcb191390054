package de.weldalio.apps.android.weldalio.navigation;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import he.a_2;

/**
 * Writes straight into the view's translationRepository field, so that field must stay reachable
 * from this package.
 */
public final class FullscreenInterstitialView_MembersInjector implements a_2<FullscreenInterstitialView> {
    private final tg.a_2<TranslationRepository> translationRepositoryProvider;

    public FullscreenInterstitialView_MembersInjector(tg.a_2<TranslationRepository> provider) {
        this.translationRepositoryProvider = provider;
    }

    public static a_2<FullscreenInterstitialView> create(tg.a_2<TranslationRepository> provider) {
        return new FullscreenInterstitialView_MembersInjector(provider);
    }

    /**
     * Reads the provider once per call, so the view gets whatever instance the provider hands out
     * at that moment.
     */
    public void injectMembers(FullscreenInterstitialView fullscreenInterstitialView) {
        injectTranslationRepository(fullscreenInterstitialView, this.translationRepositoryProvider.get());
    }

    public static void injectTranslationRepository(FullscreenInterstitialView fullscreenInterstitialView, TranslationRepository translationRepository) {
        fullscreenInterstitialView.translationRepository = translationRepository;
    }
}
