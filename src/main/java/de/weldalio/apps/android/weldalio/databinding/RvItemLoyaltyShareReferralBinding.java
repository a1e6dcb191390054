/*
 * Binds the rv_item_loyalty_share_referral layout: a button, an image, an overlay view and two
 * text views found by id, plus the root itself exposed a second time as a container. inflate
 * builds the tree and hands its root to bind. bind resolves the children in order and either
 * returns a filled instance or throws, naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

public final class RvItemLoyaltyShareReferralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton loyaltyShareReferralButton;

  /**
   * Refers to the same ConstraintLayout object as rootView. bind takes it from the root rather
   * than from a child lookup, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout loyaltyShareReferralContainer;

  @NonNull
  public final ImageView loyaltyShareReferralImage;

  /**
   * Typed only as View, so callers get no widget-specific methods on the overlay without a cast.
   */
  @NonNull
  public final View loyaltyShareReferralOverlay;

  @NonNull
  public final TextView loyaltyShareReferralText;

  @NonNull
  public final TextView loyaltyShareReferralTitle;

  private RvItemLoyaltyShareReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton loyaltyShareReferralButton,
      @NonNull ConstraintLayout loyaltyShareReferralContainer,
      @NonNull ImageView loyaltyShareReferralImage, @NonNull View loyaltyShareReferralOverlay,
      @NonNull TextView loyaltyShareReferralText, @NonNull TextView loyaltyShareReferralTitle) {
    this.rootView = rootView;
    this.loyaltyShareReferralButton = loyaltyShareReferralButton;
    this.loyaltyShareReferralContainer = loyaltyShareReferralContainer;
    this.loyaltyShareReferralImage = loyaltyShareReferralImage;
    this.loyaltyShareReferralOverlay = loyaltyShareReferralOverlay;
    this.loyaltyShareReferralText = loyaltyShareReferralText;
    this.loyaltyShareReferralTitle = loyaltyShareReferralTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLoyaltyShareReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes layout parameters during inflation. Attaching is done by
   * addView afterwards, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static RvItemLoyaltyShareReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_loyalty_share_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLoyaltyShareReferralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loyalty_share_referral_button;
      MaterialButton loyaltyShareReferralButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyShareReferralButton == null) {
        break missingId;
      }

      // Taken as the root itself, so id is not touched here and a later failure reports only a
      // child lookup's id. A root that is not a ConstraintLayout throws ClassCastException at this
      // cast, before the image is looked up.
      ConstraintLayout loyaltyShareReferralContainer = (ConstraintLayout) rootView;

      id = R.id.loyalty_share_referral_image;
      ImageView loyaltyShareReferralImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyShareReferralImage == null) {
        break missingId;
      }

      id = R.id.loyalty_share_referral_overlay;
      View loyaltyShareReferralOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyShareReferralOverlay == null) {
        break missingId;
      }

      id = R.id.loyalty_share_referral_text;
      TextView loyaltyShareReferralText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyShareReferralText == null) {
        break missingId;
      }

      id = R.id.loyalty_share_referral_title;
      TextView loyaltyShareReferralTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyShareReferralTitle == null) {
        break missingId;
      }

      return new RvItemLoyaltyShareReferralBinding((ConstraintLayout) rootView,
          loyaltyShareReferralButton, loyaltyShareReferralContainer, loyaltyShareReferralImage,
          loyaltyShareReferralOverlay, loyaltyShareReferralText, loyaltyShareReferralTitle);
    }
    // Example: with only the overlay absent, the button and image lookups succeed, id holds the
    // overlay id at the break, and the message carries its name as resolved by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
