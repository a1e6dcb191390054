/*
 * Subclass of ConnectionActivity whose constructor registers a context-available listener that
 * calls inject(). The override reaches the component through the GeneratedComponentManagerHolder
 * interface and hands it this UpdateActivity.
 */
package de.weldalio.apps.android.weldalio;

import android.content.Context;

public abstract class Hilt_UpdateActivity extends ConnectionActivity {
  private boolean injected = false;

  Hilt_UpdateActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Uses its own flag, set before the call, so later calls do nothing.
    if (!injected) {
      injected = true;
      ((UpdateActivity_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUpdateActivity((UpdateActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
