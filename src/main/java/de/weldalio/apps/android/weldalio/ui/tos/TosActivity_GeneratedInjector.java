package de.weldalio.apps.android.weldalio.ui.tos;

/**
 * Hilt_TosActivity casts its generated component to this type to inject the activity.
 */
public interface TosActivity_GeneratedInjector {
  void injectTosActivity(TosActivity tosActivity);
}
