/*
 * Application base that owns an ApplicationComponentManager and injects the NYApplication once, at
 * the start of onCreate. The singleton component is built from the
 * DaggerNYApplication_HiltComponents_SingletonC builder, with an ApplicationContextModule wrapping
 * this application.
 */
package de.weldalio.apps.android.weldalio;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class Hilt_NYApplication extends BaseApplication implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * The component is built inside get(), which the manager calls, not in this field initializer.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerNYApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_NYApplication.this))
          .build();
    }
  });

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so BaseApplication's onCreate can already use the
    // injected fields.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((NYApplication_GeneratedInjector) this.generatedComponent()).injectNYApplication((NYApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public final ApplicationComponentManager componentManagerInternal() {
    return componentManager;
  }
}
