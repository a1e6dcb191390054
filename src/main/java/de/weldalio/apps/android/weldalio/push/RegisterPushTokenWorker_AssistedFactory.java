/*
 * Lets Hilt's WorkManager integration create a RegisterPushTokenWorker from only the context and
 * worker parameters that WorkManager supplies. The implementation fills in the remaining
 * dependencies.
 */
package de.weldalio.apps.android.weldalio.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface RegisterPushTokenWorker_AssistedFactory extends WorkerAssistedFactory<ListenableWorker> {
  @Override
  ListenableWorker create(@NonNull Context appContext, @NonNull WorkerParameters params);
}
