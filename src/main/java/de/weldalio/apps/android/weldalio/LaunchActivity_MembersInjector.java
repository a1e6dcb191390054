/*
 * Injects eight dependencies into a LaunchActivity: six repositories, a push token source and a
 * CoroutineScope. Each comes from its own raw javax.inject.Provider held in a final field.
 * injectMembers calls each provider's get() in turn, casts the result to the field type, and
 * passes it to a static setter that assigns the activity's field. The public setters can also be
 * called one at a time without any provider.
 */
package de.weldalio.apps.android.weldalio;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.push.PushTargetRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository;
import de.weldalio.apps.android.weldalio.di.ApplicationScope;
import de.weldalio.apps.android.weldalio.push.PushTokenSource;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchActivity_MembersInjector implements dagger.MembersInjector {
  /**
   * Nothing here checks a provider for null; a null provider fails with NullPointerException at
   * its get() during injectMembers.
   */
  private final javax.inject.Provider customerRepositoryProvider;

  private final javax.inject.Provider translationRepositoryProvider;

  private final javax.inject.Provider pushTargetRepositoryProvider;

  private final javax.inject.Provider analyticsRepositoryProvider;

  private final javax.inject.Provider pushTokenSourceProvider;

  private final javax.inject.Provider sharedPreferencesRepositoryProvider;

  private final javax.inject.Provider applicationScopeProvider;

  private final javax.inject.Provider userInteractionRepositoryProvider;

  /**
   * Every provider has the same type, javax.inject.Provider, so swapping two arguments still compiles. The
   * mistake then surfaces as a ClassCastException in injectMembers. Keep this order identical in
   * create and in callers.
   */
  public LaunchActivity_MembersInjector(javax.inject.Provider customerRepositoryProvider,
      javax.inject.Provider translationRepositoryProvider,
      javax.inject.Provider pushTargetRepositoryProvider,
      javax.inject.Provider analyticsRepositoryProvider,
      javax.inject.Provider pushTokenSourceProvider,
      javax.inject.Provider sharedPreferencesRepositoryProvider,
      javax.inject.Provider applicationScopeProvider,
      javax.inject.Provider userInteractionRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.pushTargetRepositoryProvider = pushTargetRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.pushTokenSourceProvider = pushTokenSourceProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.userInteractionRepositoryProvider = userInteractionRepositoryProvider;
  }

  /**
   * Forwards the arguments in the same order as the constructor and exposes only the dagger.MembersInjector
   * interface.
   */
  public static dagger.MembersInjector create(
      javax.inject.Provider customerRepositoryProvider,
      javax.inject.Provider translationRepositoryProvider,
      javax.inject.Provider pushTargetRepositoryProvider,
      javax.inject.Provider analyticsRepositoryProvider,
      javax.inject.Provider pushTokenSourceProvider,
      javax.inject.Provider sharedPreferencesRepositoryProvider,
      javax.inject.Provider applicationScopeProvider,
      javax.inject.Provider userInteractionRepositoryProvider) {
    return new LaunchActivity_MembersInjector(customerRepositoryProvider, translationRepositoryProvider, pushTargetRepositoryProvider, analyticsRepositoryProvider, pushTokenSourceProvider, sharedPreferencesRepositoryProvider, applicationScopeProvider, userInteractionRepositoryProvider);
  }

  /**
   * Entry for the raw MembersInjector interface. The cast selects the typed overload below, and
   * any other type fails with ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((LaunchActivity) instance);
  }

  /**
   * Assigns in a fixed order, from the customer repository to the user interaction repository.
   * Each call asks every provider again through get(). If one get() or cast throws, the fields
   * before it stay set and the rest are left untouched.
   */
  public void injectMembers(LaunchActivity instance) {
    injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
    injectTranslationRepository(instance, (TranslationRepository) translationRepositoryProvider.get());
    injectPushTargetRepository(instance, (PushTargetRepository) pushTargetRepositoryProvider.get());
    injectAnalyticsRepository(instance, (AnalyticsRepository) analyticsRepositoryProvider.get());
    injectPushTokenSource(instance, (PushTokenSource) pushTokenSourceProvider.get());
    // The provider named sharedPreferencesRepositoryProvider must yield a PreferencesRepository,
    // or this cast throws.
    injectSharedPreferencesRepository(instance, (PreferencesRepository) sharedPreferencesRepositoryProvider.get());
    injectApplicationScope(instance, (CoroutineScope) applicationScopeProvider.get());
    injectUserInteractionRepository(instance, (UserInteractionRepository) userInteractionRepositoryProvider.get());
  }

  /**
   * Each static setter is a plain field write with no null check, so passing null leaves the field
   * null; the field must be visible from this package.
   */
  public static void injectCustomerRepository(LaunchActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectTranslationRepository(LaunchActivity instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }

  public static void injectPushTargetRepository(LaunchActivity instance,
      PushTargetRepository pushTargetRepository) {
    instance.pushTargetRepository = pushTargetRepository;
  }

  public static void injectAnalyticsRepository(LaunchActivity instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectPushTokenSource(LaunchActivity instance, PushTokenSource pushTokenSource) {
    instance.pushTokenSource = pushTokenSource;
  }

  public static void injectSharedPreferencesRepository(LaunchActivity instance,
      PreferencesRepository sharedPreferencesRepository) {
    instance.sharedPreferencesRepository = sharedPreferencesRepository;
  }

  /**
   * The only setter carrying the ApplicationScope annotation; injectMembers feeds it from
   * applicationScopeProvider, cast to CoroutineScope.
   */
  @ApplicationScope
  public static void injectApplicationScope(LaunchActivity instance,
      CoroutineScope applicationScope) {
    instance.applicationScope = applicationScope;
  }

  public static void injectUserInteractionRepository(LaunchActivity instance,
      UserInteractionRepository userInteractionRepository) {
    // This is the last write in injectMembers; once it returns, all eight fields hold values from
    // this call's providers.
    instance.userInteractionRepository = userInteractionRepository;
  }
}
