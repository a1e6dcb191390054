package de.weldalio.apps.android.weldalio.navigation;

import com.squareup.moshi.Moshi;

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import se.b_2;

import tg.a_2;

public final class InterstitialRepository_Factory implements b_2<InterstitialRepository> {
    private final a_2<ConfigRepository> configRepositoryProvider;
    private final a_2<CustomerRepository> customerRepositoryProvider;
    private final a_2<Moshi> moshiProvider;
    private final a_2<PreferencesRepository> preferencesRepositoryProvider;

    /**
     * Parameter order is config, customer, preferences, Moshi, which is the InterstitialRepository
     * constructor order. It is not the order the fields are declared in.
     */
    public InterstitialRepository_Factory(a_2<ConfigRepository> provider, a_2<CustomerRepository> provider2, a_2<PreferencesRepository> provider3, a_2<Moshi> provider4) {
        this.configRepositoryProvider = provider;
        this.customerRepositoryProvider = provider2;
        this.preferencesRepositoryProvider = provider3;
        this.moshiProvider = provider4;
    }

    @Override
    public InterstitialRepository get() {
        return newInstance(this.configRepositoryProvider.get(), this.customerRepositoryProvider.get(), this.preferencesRepositoryProvider.get(), this.moshiProvider.get());
    }

    public static InterstitialRepository_Factory create(a_2<ConfigRepository> provider, a_2<CustomerRepository> provider2, a_2<PreferencesRepository> provider3, a_2<Moshi> provider4) {
        return new InterstitialRepository_Factory(provider, provider2, provider3, provider4);
    }

    public static InterstitialRepository newInstance(ConfigRepository configRepository, CustomerRepository customerRepository, PreferencesRepository preferencesRepository, Moshi moshi) {
        return new InterstitialRepository(configRepository, customerRepository, preferencesRepository, moshi);
    }
}
