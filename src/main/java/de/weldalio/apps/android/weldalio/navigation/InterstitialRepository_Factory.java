/*
 * Builds InterstitialRepository instances from four providers: config, customer, preferences and
 * Moshi. get pulls one value from each provider and passes them to newInstance, which calls the
 * constructor. The static newInstance can also be used directly when the dependencies are already
 * at hand. The factory stores only the providers and keeps no built repository, so each get
 * returns a new object.
 */
package de.weldalio.apps.android.weldalio.navigation;

import com.squareup.moshi.Moshi;

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterstitialRepository_Factory implements Factory<InterstitialRepository> {
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;
    private final Provider<Moshi> moshiProvider;
    private final Provider<PreferencesRepository> preferencesRepositoryProvider;

    /**
     * Parameter order is config, customer, preferences, Moshi, unlike the field declaration order;
     * create takes the same order and must be called that way.
     */
    public InterstitialRepository_Factory(Provider<ConfigRepository> provider, Provider<CustomerRepository> provider2, Provider<PreferencesRepository> provider3, Provider<Moshi> provider4) {
        this.configRepositoryProvider = provider;
        this.customerRepositoryProvider = provider2;
        this.preferencesRepositoryProvider = provider3;
        this.moshiProvider = provider4;
    }

    @Override
    public InterstitialRepository get() {
        // Reads all four providers on every call; a provider that throws stops construction before
        // the repository exists.
        return newInstance(this.configRepositoryProvider.get(), this.customerRepositoryProvider.get(), this.preferencesRepositoryProvider.get(), this.moshiProvider.get());
    }

    public static InterstitialRepository_Factory create(Provider<ConfigRepository> provider, Provider<CustomerRepository> provider2, Provider<PreferencesRepository> provider3, Provider<Moshi> provider4) {
        return new InterstitialRepository_Factory(provider, provider2, provider3, provider4);
    }

    public static InterstitialRepository newInstance(ConfigRepository configRepository, CustomerRepository customerRepository, PreferencesRepository preferencesRepository, Moshi moshi) {
        return new InterstitialRepository(configRepository, customerRepository, preferencesRepository, moshi);
    }
}
