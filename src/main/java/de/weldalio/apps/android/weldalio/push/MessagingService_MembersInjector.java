/*
 * Sets the commonService field of a MessagingService to an NYMessagingService, calling the
 * provider once for each injectMembers call.
 */
package de.weldalio.apps.android.weldalio.push;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  private final Provider<NYMessagingService> commonServiceProvider;

  public MessagingService_MembersInjector(Provider<NYMessagingService> commonServiceProvider) {
    this.commonServiceProvider = commonServiceProvider;
  }

  public static MembersInjector<MessagingService> create(
      Provider<NYMessagingService> commonServiceProvider) {
    return new MessagingService_MembersInjector(commonServiceProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    injectCommonService(instance, commonServiceProvider.get());
  }

  public static void injectCommonService(MessagingService instance, NYMessagingService commonService) {
    // A direct field write, so the field must not be private.
    instance.commonService = commonService;
  }
}
