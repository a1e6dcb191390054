/*
 * Binds the rv_item_product_filter_indented layout, a ConstraintLayout root holding an
 * AppCompatImageView selection indicator and a TextView for the item text. inflate builds the view
 * tree and passes it to bind. bind finds the indicator first and the text second, and either
 * builds the holder or throws naming the missing id. Its fields and id names are the same as those
 * of RvItemProductFilterBinding, but it inflates a different layout.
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
 * Uses the same ids as RvItemProductFilterBinding; since lookups search only under the given
 * rootView, each binding must be paired with the layout its own inflate loads.
 */
public final class RvItemProductFilterIndentedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView productFilterItemSelectedIndicator;

  @NonNull
  public final TextView productFilterItemText;

  private RvItemProductFilterIndentedBinding(@NonNull ConstraintLayout rootView,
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
  public static RvItemProductFilterIndentedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductFilterIndentedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left out of inflation; addView below performs it only on request and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.rv_item_product_filter_indented, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductFilterIndentedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The indicator is checked first, so it is the one named when both views are missing.
      id = R.id.product_filter_item_selected_indicator;
      // The assignment casts the result, so a view of another type under this id throws
      // ClassCastException.
      AppCompatImageView productFilterItemSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productFilterItemSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.product_filter_item_text;
      TextView productFilterItemText = ViewBindings.findChildViewById(rootView, id);
      if (productFilterItemText == null) {
        break missingId;
      }

      // Reached only with both children present; a root that is not a ConstraintLayout throws
      // here.
      return new RvItemProductFilterIndentedBinding((ConstraintLayout) rootView,
          productFilterItemSelectedIndicator, productFilterItemText);
    }
    // Turns the stored id into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
