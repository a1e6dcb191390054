/*
 * Binds the loyalty reward point bubble layout, a ConstraintLayout with a points text, a unit text
 * and a plain spacer view. inflate produces the root and bind resolves the three children in a
 * fixed order, stopping at the first one that is not found. The resulting binding only holds
 * references; it sets no text or values itself.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoyaltyRewardPointBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loyaltyProfileRewardPointUnit;

  @NonNull
  public final TextView loyaltyProfileRewardPoints;

  /**
   * Typed as View, since only its presence and ID are used here. Callers needing more than View
   * methods must cast.
   */
  @NonNull
  public final View loyaltyProfileRewardPointsNegativeMargin;

  private LoyaltyRewardPointBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loyaltyProfileRewardPointUnit,
      @NonNull TextView loyaltyProfileRewardPoints,
      @NonNull View loyaltyProfileRewardPointsNegativeMargin) {
    this.rootView = rootView;
    this.loyaltyProfileRewardPointUnit = loyaltyProfileRewardPointUnit;
    this.loyaltyProfileRewardPoints = loyaltyProfileRewardPoints;
    this.loyaltyProfileRewardPointsNegativeMargin = loyaltyProfileRewardPointsNegativeMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyRewardPointBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, so no layout
    // params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyRewardPointBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so bind always receives the bubble's own root, even when
    // parent is given.
    View root = inflater.inflate(R.layout.loyalty_reward_point_bubble, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise a
      // NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyRewardPointBubbleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      // Order is unit, points, negative margin. Example: with the unit present and the points text
      // missing, id stays at loyalty_profile_reward_points and that name goes into the exception.
      id = R.id.loyalty_profile_reward_point_unit;
      TextView loyaltyProfileRewardPointUnit = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileRewardPointUnit == null) {
        break missingId;
      }

      id = R.id.loyalty_profile_reward_points;
      TextView loyaltyProfileRewardPoints = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileRewardPoints == null) {
        break missingId;
      }

      id = R.id.loyalty_profile_reward_points_negative_margin;
      View loyaltyProfileRewardPointsNegativeMargin = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileRewardPointsNegativeMargin == null) {
        break missingId;
      }

      // Only reached when all three lookups are non-null. The cast demands a ConstraintLayout
      // root.
      return new LoyaltyRewardPointBubbleBinding((ConstraintLayout) rootView,
          loyaltyProfileRewardPointUnit, loyaltyProfileRewardPoints,
          loyaltyProfileRewardPointsNegativeMargin);
    }
    // id holds the ID whose lookup returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
