/*
 * Inflates or wraps the rv_item_lifestyle_header layout and binds three children of its
 * ConstraintLayout root: a header TextView, a teaser ImageView and a loading indicator View. bind
 * resolves them in that order and stops at the first missing one, throwing with its resource name.
 * A returned binding therefore holds all three. Instances keep only final view references.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemLifestyleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lifestyleViewHeaderTextView;

  @NonNull
  public final ImageView lifestyleViewTeaserImage;

  /**
   * A plain View, so only generic View methods apply.
   */
  @NonNull
  public final View loadingIndicator;

  private RvItemLifestyleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lifestyleViewHeaderTextView,
      @NonNull ImageView lifestyleViewTeaserImage, @NonNull View loadingIndicator) {
    this.rootView = rootView;
    this.lifestyleViewHeaderTextView = lifestyleViewHeaderTextView;
    this.lifestyleViewTeaserImage = lifestyleViewTeaserImage;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLifestyleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLifestyleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that attachment goes through addView. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_lifestyle_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLifestyleHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Order matters for the error. With both the teaser image and the indicator missing, id stops
    // at lifestyle_view_teaser_image and the indicator is never checked.
    missingId: {
      id = R.id.lifestyle_view_header_text_view;
      TextView lifestyleViewHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleViewHeaderTextView == null) {
        break missingId;
      }

      id = R.id.lifestyle_view_teaser_image;
      ImageView lifestyleViewTeaserImage = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleViewTeaserImage == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new RvItemLifestyleHeaderBinding((ConstraintLayout) rootView,
          lifestyleViewHeaderTextView, lifestyleViewTeaserImage, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
