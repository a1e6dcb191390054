/*
 * Base class for FragmentContainerActivity that injects its fields once a context is available.
 * The constructor registers a listener that calls inject(). inject() uses a flag so the
 * component's injector runs only once per instance.
 */
package de.weldalio.apps.android.weldalio.ui.fragmentContainer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.weldalio.apps.android.weldalio.NyActivity;

public abstract class Hilt_FragmentContainerActivity extends NyActivity {
  private boolean injected = false;

  Hilt_FragmentContainerActivity() {
    super();

    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so injection waits until the activity's context first becomes
    // available rather than running at construction.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so any repeat call does nothing.
      injected = true;
      ((FragmentContainerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragmentContainerActivity((FragmentContainerActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
