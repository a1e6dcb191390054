/*
 * Binds the rv_item_product_filter layout, a ConstraintLayout root holding an AppCompatImageView
 * used as a selection indicator and a TextView for the item text. inflate builds the view tree and
 * passes it to bind. bind looks up the image first and the text second, and builds the holder only
 * when both exist. Otherwise it throws, naming the first id that could not be found.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Its id names match those of RvItemProductFilterIndentedBinding; lookups are limited to the
 * rootView passed in, so the shared ids do not clash.
 */
public final class RvItemProductFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView productFilterItemSelectedIndicator;

  @NonNull
  public final TextView productFilterItemText;

  private RvItemProductFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView productFilterItemSelectedIndicator,
      @NonNull TextView productFilterItemText) {
    this.rootView = rootView;
    this.productFilterItemSelectedIndicator = productFilterItemSelectedIndicator;
    this.productFilterItemText = productFilterItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root keeps no LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only supplies LayoutParams, and the addView below
    // requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_product_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image is checked first, so if both views are missing the message names the indicator.
      id = R.id.product_filter_item_selected_indicator;
      // The result is cast to AppCompatImageView by the assignment; a view of another type under
      // this id throws ClassCastException instead.
      AppCompatImageView productFilterItemSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productFilterItemSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.product_filter_item_text;
      TextView productFilterItemText = ViewBindings.findChildViewById(rootView, id);
      if (productFilterItemText == null) {
        break missingId;
      }

      // Reached only with both views present; the root must be a ConstraintLayout.
      return new RvItemProductFilterBinding((ConstraintLayout) rootView,
          productFilterItemSelectedIndicator, productFilterItemText);
    }
    // The id kept from the failed step becomes a readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
