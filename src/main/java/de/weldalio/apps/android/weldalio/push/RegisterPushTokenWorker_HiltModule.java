/*
 * Exposes the worker's assisted factory as a general WorkerAssistedFactory so that the WorkManager
 * side can use it.
 */
package de.weldalio.apps.android.weldalio.push;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

public interface RegisterPushTokenWorker_HiltModule {
  WorkerAssistedFactory<? extends ListenableWorker> bind(RegisterPushTokenWorker_AssistedFactory factory);
}
