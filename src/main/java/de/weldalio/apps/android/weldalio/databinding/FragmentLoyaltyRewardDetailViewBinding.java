/*
 * Binds the reward detail layout to typed references, including one nested binding for the points
 * bubble. The inflate overloads end in bind. bind finds each required id below the root in a fixed
 * order and wraps the bubble view in its own binding as soon as it is found. It then either builds
 * the instance or throws, naming the first missing id. Apart from that nested binding, every field
 * is a direct view reference, and all are final and set once in the private constructor.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentLoyaltyRewardDetailViewBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it receives to ConstraintLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a View. bind finds the view at
   * loyalty_profile_reward_detail_points_bubble, passes it to
   * LoyaltyRewardPointBubbleBinding.bind, and stores what that call returns.
   */
  @NonNull
  public final LoyaltyRewardPointBubbleBinding loyaltyProfileRewardDetailPointsBubble;

  @NonNull
  public final TextView loyaltyRewardDetailBody;

  @NonNull
  public final CardView loyaltyRewardDetailBottomContainer;

  @NonNull
  public final MaterialButton loyaltyRewardDetailButton;

  @NonNull
  public final ImageView loyaltyRewardDetailCal;

  @NonNull
  public final TextView loyaltyRewardDetailDisclaimer;

  @NonNull
  public final ImageView loyaltyRewardDetailImage;

  @NonNull
  public final ContentLoadingProgressBar loyaltyRewardDetailLoadIndicator;

  /**
   * Typed as plain View, so bind requires only that the id exists, not any particular widget
   * class.
   */
  @NonNull
  public final View loyaltyRewardDetailLoadIndicatorContainer;

  @NonNull
  public final View loyaltyRewardDetailLowerDivider;

  @NonNull
  public final TextView loyaltyRewardDetailPoints;

  @NonNull
  public final TextView loyaltyRewardDetailSubtitle;

  @NonNull
  public final TextView loyaltyRewardDetailTitle;

  @NonNull
  public final View loyaltyRewardDetailUpperDivider;

  @NonNull
  public final TextView loyaltyRewardDetailValidity;

  @NonNull
  public final TextView loyaltyRewardRedeemableHint;

  @NonNull
  public final ScrollView loyaltyRewardScrollview;

  private FragmentLoyaltyRewardDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoyaltyRewardPointBubbleBinding loyaltyProfileRewardDetailPointsBubble,
      @NonNull TextView loyaltyRewardDetailBody,
      @NonNull CardView loyaltyRewardDetailBottomContainer,
      @NonNull MaterialButton loyaltyRewardDetailButton, @NonNull ImageView loyaltyRewardDetailCal,
      @NonNull TextView loyaltyRewardDetailDisclaimer,
      @NonNull ImageView loyaltyRewardDetailImage,
      @NonNull ContentLoadingProgressBar loyaltyRewardDetailLoadIndicator,
      @NonNull View loyaltyRewardDetailLoadIndicatorContainer,
      @NonNull View loyaltyRewardDetailLowerDivider, @NonNull TextView loyaltyRewardDetailPoints,
      @NonNull TextView loyaltyRewardDetailSubtitle, @NonNull TextView loyaltyRewardDetailTitle,
      @NonNull View loyaltyRewardDetailUpperDivider, @NonNull TextView loyaltyRewardDetailValidity,
      @NonNull TextView loyaltyRewardRedeemableHint, @NonNull ScrollView loyaltyRewardScrollview) {
    this.rootView = rootView;
    this.loyaltyProfileRewardDetailPointsBubble = loyaltyProfileRewardDetailPointsBubble;
    this.loyaltyRewardDetailBody = loyaltyRewardDetailBody;
    this.loyaltyRewardDetailBottomContainer = loyaltyRewardDetailBottomContainer;
    this.loyaltyRewardDetailButton = loyaltyRewardDetailButton;
    this.loyaltyRewardDetailCal = loyaltyRewardDetailCal;
    this.loyaltyRewardDetailDisclaimer = loyaltyRewardDetailDisclaimer;
    this.loyaltyRewardDetailImage = loyaltyRewardDetailImage;
    this.loyaltyRewardDetailLoadIndicator = loyaltyRewardDetailLoadIndicator;
    this.loyaltyRewardDetailLoadIndicatorContainer = loyaltyRewardDetailLoadIndicatorContainer;
    this.loyaltyRewardDetailLowerDivider = loyaltyRewardDetailLowerDivider;
    this.loyaltyRewardDetailPoints = loyaltyRewardDetailPoints;
    this.loyaltyRewardDetailSubtitle = loyaltyRewardDetailSubtitle;
    this.loyaltyRewardDetailTitle = loyaltyRewardDetailTitle;
    this.loyaltyRewardDetailUpperDivider = loyaltyRewardDetailUpperDivider;
    this.loyaltyRewardDetailValidity = loyaltyRewardDetailValidity;
    this.loyaltyRewardRedeemableHint = loyaltyRewardRedeemableHint;
    this.loyaltyRewardScrollview = loyaltyRewardScrollview;
  }

  /**
   * Returns the same view bind received, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyRewardDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyRewardDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added manually afterwards. The parent still
    // shapes the layout params. attachToParent true needs a non-null parent, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.fragment_loyalty_reward_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the view already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyRewardDetailViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The bubble is looked up first. If it is missing along with any later view, the bubble's id
      // is the one reported.
      id = R.id.loyalty_profile_reward_detail_points_bubble;
      View loyaltyProfileRewardDetailPointsBubble = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileRewardDetailPointsBubble == null) {
        break missingId;
      }
      // Runs as soon as the bubble view is found, before the remaining sixteen lookups. So the
      // nested bind has already run even when a later id turns out missing and this method throws.
      LoyaltyRewardPointBubbleBinding binding_loyaltyProfileRewardDetailPointsBubble = LoyaltyRewardPointBubbleBinding.bind(loyaltyProfileRewardDetailPointsBubble);

      id = R.id.loyalty_reward_detail_body;
      TextView loyaltyRewardDetailBody = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailBody == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_detail_bottom_container;
      CardView loyaltyRewardDetailBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailBottomContainer == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_detail_button;
      MaterialButton loyaltyRewardDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailButton == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_detail_cal;
      ImageView loyaltyRewardDetailCal = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailCal == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_detail_disclaimer;
      TextView loyaltyRewardDetailDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailDisclaimer == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_detail_image;
      ImageView loyaltyRewardDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailImage == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_detail_load_indicator;
      ContentLoadingProgressBar loyaltyRewardDetailLoadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailLoadIndicator == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_detail_load_indicator_container;
      View loyaltyRewardDetailLoadIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailLoadIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_detail_lower_divider;
      View loyaltyRewardDetailLowerDivider = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailLowerDivider == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_detail_points;
      TextView loyaltyRewardDetailPoints = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailPoints == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_detail_subtitle;
      TextView loyaltyRewardDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_detail_title;
      TextView loyaltyRewardDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailTitle == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_detail_upper_divider;
      View loyaltyRewardDetailUpperDivider = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailUpperDivider == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_detail_validity;
      TextView loyaltyRewardDetailValidity = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardDetailValidity == null) {
        break missingId;
      }

      // Lookup order follows the field order. For example, with both the redeemable hint and the
      // scrollview absent, the break happens here and the hint's id is reported.
      id = R.id.loyalty_reward_redeemable_hint;
      TextView loyaltyRewardRedeemableHint = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardRedeemableHint == null) {
        break missingId;
      }

      id = R.id.loyalty_reward_scrollview;
      ScrollView loyaltyRewardScrollview = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardScrollview == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a missing id is reported before a
      // wrong root type. With every id present, a wrong root type fails here with a
      // ClassCastException.
      return new FragmentLoyaltyRewardDetailViewBinding((ConstraintLayout) rootView,
          binding_loyaltyProfileRewardDetailPointsBubble, loyaltyRewardDetailBody,
          loyaltyRewardDetailBottomContainer, loyaltyRewardDetailButton, loyaltyRewardDetailCal,
          loyaltyRewardDetailDisclaimer, loyaltyRewardDetailImage, loyaltyRewardDetailLoadIndicator,
          loyaltyRewardDetailLoadIndicatorContainer, loyaltyRewardDetailLowerDivider,
          loyaltyRewardDetailPoints, loyaltyRewardDetailSubtitle, loyaltyRewardDetailTitle,
          loyaltyRewardDetailUpperDivider, loyaltyRewardDetailValidity, loyaltyRewardRedeemableHint,
          loyaltyRewardScrollview);
    }
    // id holds the value assigned just before the break, and each assignment directly precedes its
    // own lookup, so it is the id whose lookup returned null. getResourceName gives its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding ever leaves bind, so every field of a returned
    // instance is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
