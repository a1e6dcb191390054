/*
 * Supplies dependency injection for a media session service. A component manager is created lazily
 * on first use, and onCreate injects the service's fields through that manager's component once,
 * before the base service starts.
 */
package de.weldalio.apps.android.weldalio.radio;

import androidx.media3.session.MediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MusicService extends MediaSessionService implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that a thread which sees a non-null value under the double-checked lock also sees
   * the fully built manager.
   */
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return serviceComponentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public GeneratedComponentManager<?> componentManager() {
    return serviceComponentManager();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MusicService_GeneratedInjector) generatedComponent())
          .injectMusicService(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate so the fields are already set when the base service's
    // own start-up runs.
    inject();
    super.onCreate();
  }

  public final ServiceComponentManager serviceComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_MusicService() {
    super();
  }
}
