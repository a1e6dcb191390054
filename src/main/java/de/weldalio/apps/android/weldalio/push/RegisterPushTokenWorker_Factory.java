/*
 * Creates RegisterPushTokenWorker instances by combining the context and parameters given at
 * creation time with a PushTargetRepository from its provider. get fetches the repository again on
 * each call. newInstance takes all three values directly.
 */
package de.weldalio.apps.android.weldalio.push;

import android.content.Context;

import androidx.work.WorkerParameters;

import de.weldalio.apps.android.weldalio.data.push.PushTargetRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterPushTokenWorker_Factory {
  private final Provider<PushTargetRepository> repositoryProvider;

  public RegisterPushTokenWorker_Factory(Provider<PushTargetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public RegisterPushTokenWorker get(Context appContext, WorkerParameters params) {
    // The repository is resolved per worker, not when the factory is constructed.
    return newInstance(appContext, params, repositoryProvider.get());
  }

  public static RegisterPushTokenWorker_Factory create(
      Provider<PushTargetRepository> repositoryProvider) {
    return new RegisterPushTokenWorker_Factory(repositoryProvider);
  }

  public static RegisterPushTokenWorker newInstance(Context appContext, WorkerParameters params,
      PushTargetRepository repository) {
    return new RegisterPushTokenWorker(appContext, params, repository);
  }
}
