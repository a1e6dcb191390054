/*
 * Implements the worker factory by delegating to RegisterPushTokenWorker_Factory, which adds the
 * injected repository to the context and parameters passed in. Both static methods wrap one new
 * instance in an InstanceFactory, so every get on the returned provider yields that same factory
 * object. The two methods differ only in the provider type they return.
 */
package de.weldalio.apps.android.weldalio.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterPushTokenWorker_AssistedFactory_Impl implements RegisterPushTokenWorker_AssistedFactory {
  private final RegisterPushTokenWorker_Factory delegateFactory;

  RegisterPushTokenWorker_AssistedFactory_Impl(RegisterPushTokenWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RegisterPushTokenWorker create(@NonNull Context appContext,
      @NonNull WorkerParameters params) {
    // Each call produces a new worker, with the repository fetched by the delegate at that moment.
    return delegateFactory.get(appContext, params);
  }

  public static Provider<RegisterPushTokenWorker_AssistedFactory> create(
      RegisterPushTokenWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RegisterPushTokenWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RegisterPushTokenWorker_AssistedFactory> createFactoryProvider(
      RegisterPushTokenWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RegisterPushTokenWorker_AssistedFactory_Impl(delegateFactory));
  }
}
