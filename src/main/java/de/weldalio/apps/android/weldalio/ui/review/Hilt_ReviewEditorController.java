/*
 * Makes a ReviewEditorController receive its dependencies once its context exists. The constructor
 * registers a listener, and when the context becomes available the listener calls inject. inject
 * asks this activity's own component for the ReviewEditorController injector and passes this
 * instance to it.
 */
package de.weldalio.apps.android.weldalio.ui.review;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.weldalio.apps.android.weldalio.NyActivity;

public abstract class Hilt_ReviewEditorController extends NyActivity {
  /**
   * Set to true before injecting, so any later call to inject does nothing.
   */
  private boolean injected = false;

  Hilt_ReviewEditorController() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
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
      injected = true;
      ((ReviewEditorController_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<ReviewEditorController>unsafeCast(this)).generatedComponent()).injectReviewEditorController(UnsafeCasts.<ReviewEditorController>unsafeCast(this));
    }
  }
}
