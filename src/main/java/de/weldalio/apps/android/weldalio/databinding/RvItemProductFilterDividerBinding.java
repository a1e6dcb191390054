/*
 * Wraps the rv_item_product_filter_divider layout, whose ConstraintLayout root has no child views
 * that need binding. bind therefore only checks the root and casts it; no id lookup can fail.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;

public final class RvItemProductFilterDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root is the only state, and getRoot returns it unchanged.
   */
  private RvItemProductFilterDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductFilterDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the divider gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductFilterDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_product_filter_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductFilterDividerBinding bind(@NonNull View rootView) {
    // The only check bind performs; a null root throws here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new RvItemProductFilterDividerBinding((ConstraintLayout) rootView);
  }
}
