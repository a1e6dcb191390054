/*
 * Contract through which the service's component sets the injected members of a MessagingService.
 */
package de.weldalio.apps.android.weldalio.push;

public interface MessagingService_GeneratedInjector {
  void injectMessagingService(MessagingService messagingService);
}
