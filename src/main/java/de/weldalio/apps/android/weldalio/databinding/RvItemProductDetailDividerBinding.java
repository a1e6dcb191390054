/*
 * Binds rv_item_product_detail_divider, a layout with no children looked up by id, so the holder
 * exposes only its ConstraintLayout root.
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

/**
 * A class that is used to hold the views of the rv_item_product_detail_divider layout.
 */
public final class RvItemProductDetailDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RvItemProductDetailDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductDetailDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductDetailDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the inflated root, not the parent; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_product_detail_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductDetailDividerBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null rootView is the only failure
    // checked before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new RvItemProductDetailDividerBinding((ConstraintLayout) rootView);
  }
}
