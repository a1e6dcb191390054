/*
 * Binds the rv_item_product_filter_headline layout, a ConstraintLayout root holding a headline
 * TextView and an AppCompatImageView that serves as an expanded indicator. inflate builds the view
 * tree and passes it to bind. bind looks up the headline first and the indicator second. When both
 * exist it returns the holder; otherwise it throws an exception naming the first id it could not
 * find.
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
 * The holder keeps direct references to both children, so a row can change the headline text and
 * the indicator together without new lookups.
 */
public final class RvItemProductFilterHeadlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView productFilterHeadline;

  @NonNull
  public final AppCompatImageView productFilterItemExpandedIndicator;

  private RvItemProductFilterHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView productFilterHeadline,
      @NonNull AppCompatImageView productFilterItemExpandedIndicator) {
    this.rootView = rootView;
    this.productFilterHeadline = productFilterHeadline;
    this.productFilterItemExpandedIndicator = productFilterItemExpandedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductFilterHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no LayoutParams from a container, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductFilterHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes LayoutParams, and a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_product_filter_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductFilterHeadlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The headline is looked up first; if it and the indicator are both missing, only the
      // headline's id is reported.
      id = R.id.product_filter_headline;
      TextView productFilterHeadline = ViewBindings.findChildViewById(rootView, id);
      if (productFilterHeadline == null) {
        break missingId;
      }

      id = R.id.product_filter_item_expanded_indicator;
      // The assignment casts to AppCompatImageView, so a view of another type under this id throws
      // ClassCastException rather than the missing-view exception.
      AppCompatImageView productFilterItemExpandedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productFilterItemExpandedIndicator == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; getRoot returns this same instance.
      return new RvItemProductFilterHeadlineBinding((ConstraintLayout) rootView,
          productFilterHeadline, productFilterItemExpandedIndicator);
    }
    // Maps the id left by the failed step to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
