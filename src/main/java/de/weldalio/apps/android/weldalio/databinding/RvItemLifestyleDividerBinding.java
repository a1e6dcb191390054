/*
 * Inflates or wraps the rv_item_lifestyle_divider layout: a LinearLayout root whose one required
 * child, form_lifestyle_divider, is exposed as a plain View. bind checks for that child before
 * building, so each instance holds it.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemLifestyleDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so only generic View methods are available on it.
   */
  @NonNull
  public final View formLifestyleDivider;

  private RvItemLifestyleDividerBinding(@NonNull LinearLayout rootView,
      @NonNull View formLifestyleDivider) {
    this.rootView = rootView;
    this.formLifestyleDivider = formLifestyleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLifestyleDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLifestyleDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. With attachToParent true, the root is added by addView, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.rv_item_lifestyle_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLifestyleDividerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.form_lifestyle_divider;
      View formLifestyleDivider = ViewBindings.findChildViewById(rootView, id);
      if (formLifestyleDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RvItemLifestyleDividerBinding((LinearLayout) rootView, formLifestyleDivider);
    }
    // Only one ID is looked up, so this message always names form_lifestyle_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
