/*
 * Builds TokenSourceImpl from an NYMessagingService and a Context. get fetches each of them from
 * its provider on every call. create only stores the providers. newInstance takes ready values, so
 * callers that already hold both can skip the providers.
 */
package de.weldalio.apps.android.weldalio.push;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TokenSourceImpl_Factory implements Factory<TokenSourceImpl> {
  private final Provider<NYMessagingService> commonServiceProvider;

  private final Provider<Context> contextProvider;

  public TokenSourceImpl_Factory(Provider<NYMessagingService> commonServiceProvider,
      Provider<Context> contextProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenSourceImpl get() {
    // Every call builds a new TokenSourceImpl.
    return newInstance(commonServiceProvider.get(), contextProvider.get());
  }

  public static TokenSourceImpl_Factory create(Provider<NYMessagingService> commonServiceProvider,
      Provider<Context> contextProvider) {
    return new TokenSourceImpl_Factory(commonServiceProvider, contextProvider);
  }

  public static TokenSourceImpl newInstance(NYMessagingService commonService, Context ctx) {
    return new TokenSourceImpl(commonService, ctx);
  }
}
