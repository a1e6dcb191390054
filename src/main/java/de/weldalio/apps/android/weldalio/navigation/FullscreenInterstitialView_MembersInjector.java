/*
 * Fills the one translationRepository field of a FullscreenInterstitialView from a stored
 * provider. create wraps the provider, injectMembers reads it and passes the value to the static
 * setter, and that setter can also be called directly with a repository already in hand.
 */
package de.weldalio.apps.android.weldalio.navigation;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import dagger.MembersInjector;

public final class FullscreenInterstitialView_MembersInjector implements MembersInjector<FullscreenInterstitialView> {
    private final javax.inject.Provider<TranslationRepository> translationRepositoryProvider;

    public FullscreenInterstitialView_MembersInjector(javax.inject.Provider<TranslationRepository> provider) {
        this.translationRepositoryProvider = provider;
    }

    public static MembersInjector<FullscreenInterstitialView> create(javax.inject.Provider<TranslationRepository> provider) {
        return new FullscreenInterstitialView_MembersInjector(provider);
    }

    public void injectMembers(FullscreenInterstitialView fullscreenInterstitialView) {
        // get() runs on every call, so whether views share one repository depends on how the
        // provider's binding is scoped.
        injectTranslationRepository(fullscreenInterstitialView, this.translationRepositoryProvider.get());
    }

    public static void injectTranslationRepository(FullscreenInterstitialView fullscreenInterstitialView, TranslationRepository translationRepository) {
        fullscreenInterstitialView.translationRepository = translationRepository;
    }
}
