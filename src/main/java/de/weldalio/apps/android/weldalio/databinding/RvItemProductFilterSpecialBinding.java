/*
 * Binds the views of the rv_item_product_filter_special layout, a ConstraintLayout root holding a
 * selected-state image and a text view. Both inflate overloads end in bind. bind looks up each
 * required child by id and either returns a binding holding all of them or throws, naming the
 * first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class RvItemProductFilterSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView productFilterItemSelectedIndicator;

  @NonNull
  public final TextView productFilterItemText;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private RvItemProductFilterSpecialBinding(@NonNull ConstraintLayout rootView,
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
  public static RvItemProductFilterSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductFilterSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout parameters be applied, while false keeps the inflater from
    // attaching; attachment happens below instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_product_filter_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductFilterSpecialBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    // Lookups run in field order, so if both children were absent, the indicator's id would be the
    // one reported.
    missingId: {
      id = R.id.product_filter_item_selected_indicator;
      AppCompatImageView productFilterItemSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productFilterItemSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.product_filter_item_text;
      TextView productFilterItemText = ViewBindings.findChildViewById(rootView, id);
      if (productFilterItemText == null) {
        break missingId;
      }

      return new RvItemProductFilterSpecialBinding((ConstraintLayout) rootView,
          productFilterItemSelectedIndicator, productFilterItemText);
    }
    // id still holds the last id tried, turned into a resource name such as
    // package:id/product_filter_item_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
