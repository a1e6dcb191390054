/*
 * Binds rv_item_review_nagger, whose root is a CardView rather than a ConstraintLayout, holding a
 * button bar with two MaterialButtons, a teaser image and a text field. inflate builds the tree
 * and passes it to bind. bind checks the five children in field order, leaves at the first one
 * absent, and only then casts the root to CardView. getRoot() returns that CardView, so callers
 * get the card type without casting.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

public final class RvItemReviewNaggerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found by id like the buttons; the binding does not check whether the two buttons sit inside
   * this bar, only that all three exist under the root.
   */
  @NonNull
  public final ButtonBarLayout reviewNaggerButtonContainer;

  @NonNull
  public final MaterialButton reviewNaggerNegativeButton;

  @NonNull
  public final MaterialButton reviewNaggerPositiveButton;

  @NonNull
  public final ImageView reviewNaggerTeaserImageView;

  @NonNull
  public final TextView reviewNaggerTextField;

  /**
   * Private; bind passes the five children it resolved, in the order it searched for them.
   */
  private RvItemReviewNaggerBinding(@NonNull CardView rootView,
      @NonNull ButtonBarLayout reviewNaggerButtonContainer,
      @NonNull MaterialButton reviewNaggerNegativeButton,
      @NonNull MaterialButton reviewNaggerPositiveButton,
      @NonNull ImageView reviewNaggerTeaserImageView, @NonNull TextView reviewNaggerTextField) {
    this.rootView = rootView;
    this.reviewNaggerButtonContainer = reviewNaggerButtonContainer;
    this.reviewNaggerNegativeButton = reviewNaggerNegativeButton;
    this.reviewNaggerPositiveButton = reviewNaggerPositiveButton;
    this.reviewNaggerTeaserImageView = reviewNaggerTeaserImageView;
    this.reviewNaggerTextField = reviewNaggerTextField;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns CardView, narrowing the View result declared by the ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static RvItemReviewNaggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemReviewNaggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater never attaches here; passing parent only shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.rv_item_review_nagger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemReviewNaggerBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.review_nagger_button_container;
      ButtonBarLayout reviewNaggerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewNaggerButtonContainer == null) {
        break missingId;
      }

      // The negative button is looked up before the positive one, so if both are absent the
      // message names the negative button's id.
      id = R.id.review_nagger_negative_button;
      MaterialButton reviewNaggerNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewNaggerNegativeButton == null) {
        break missingId;
      }

      id = R.id.review_nagger_positive_button;
      MaterialButton reviewNaggerPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewNaggerPositiveButton == null) {
        break missingId;
      }

      id = R.id.review_nagger_teaser_image_view;
      ImageView reviewNaggerTeaserImageView = ViewBindings.findChildViewById(rootView, id);
      if (reviewNaggerTeaserImageView == null) {
        break missingId;
      }

      // Reached only when the four earlier views exist; a missing text field is the last case that
      // can break out of the block.
      id = R.id.review_nagger_text_field;
      TextView reviewNaggerTextField = ViewBindings.findChildViewById(rootView, id);
      if (reviewNaggerTextField == null) {
        break missingId;
      }

      // Throws ClassCastException here, after all five lookups have passed, if the root element is
      // not a CardView.
      return new RvItemReviewNaggerBinding((CardView) rootView, reviewNaggerButtonContainer,
          reviewNaggerNegativeButton, reviewNaggerPositiveButton, reviewNaggerTeaserImageView,
          reviewNaggerTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
