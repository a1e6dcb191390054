package de.weldalio.apps.android.weldalio;

import pe.d_2;
import pe.e_2;

import qe.a_2;

public abstract class Hilt_NYApplication extends BaseApplication implements re.c_2 {
  /**
   * The supplier builds the singleton component, with this application as its context module.
   */
  private final d_2 componentManager = new d_2(new e_2() {
    @Override
    public Object get() {
      return DaggerNYApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new a_2(Hilt_NYApplication.this))
          .build();
    }
  });

  public re.b_2 componentManager() {
    return componentManagerInternal();
  }

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injects before BaseApplication.onCreate runs, so code there already sees injected fields.
    hiltInternalInject();
    super.onCreate();
  }

  /**
   * Guarded by the flag so a second call does not inject again.
   */
  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((NYApplication_GeneratedInjector) this.generatedComponent()).injectNYApplication((NYApplication) re.e_2.a(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public final d_2 componentManagerInternal() {
    return componentManager;
  }
}
