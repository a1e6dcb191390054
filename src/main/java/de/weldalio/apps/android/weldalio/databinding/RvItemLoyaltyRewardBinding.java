/*
 * Binds the views of the rv_item_loyalty_reward layout to typed fields so callers can reach each
 * child without their own lookups. inflate builds the tree from that layout and hands its root to
 * bind, which can also be called on a tree inflated elsewhere. bind resolves the eight required
 * children in a fixed order. It either returns an instance holding all of them or throws, naming
 * the first id it could not find.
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

public final class RvItemLoyaltyRewardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout only after all eight
   * lookups succeed, so a root of another type fails with ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton loyaltyProfileRewardButton;

  @NonNull
  public final ImageView loyaltyProfileRewardCal;

  @NonNull
  public final ImageView loyaltyProfileRewardImage;

  /**
   * A nested binding rather than a plain View, so the bubble's own children are reached through
   * this object's fields.
   */
  @NonNull
  public final LoyaltyRewardPointBubbleBinding loyaltyProfileRewardPointsBubble;

  @NonNull
  public final TextView loyaltyProfileRewardSubtitle;

  @NonNull
  public final TextView loyaltyProfileRewardTitle;

  @NonNull
  public final TextView loyaltyProfileRewardValidity;

  @NonNull
  public final TextView loyaltyProfileRewardValidityHint;

  private RvItemLoyaltyRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton loyaltyProfileRewardButton,
      @NonNull ImageView loyaltyProfileRewardCal, @NonNull ImageView loyaltyProfileRewardImage,
      @NonNull LoyaltyRewardPointBubbleBinding loyaltyProfileRewardPointsBubble,
      @NonNull TextView loyaltyProfileRewardSubtitle, @NonNull TextView loyaltyProfileRewardTitle,
      @NonNull TextView loyaltyProfileRewardValidity,
      @NonNull TextView loyaltyProfileRewardValidityHint) {
    this.rootView = rootView;
    this.loyaltyProfileRewardButton = loyaltyProfileRewardButton;
    this.loyaltyProfileRewardCal = loyaltyProfileRewardCal;
    this.loyaltyProfileRewardImage = loyaltyProfileRewardImage;
    this.loyaltyProfileRewardPointsBubble = loyaltyProfileRewardPointsBubble;
    this.loyaltyProfileRewardSubtitle = loyaltyProfileRewardSubtitle;
    this.loyaltyProfileRewardTitle = loyaltyProfileRewardTitle;
    this.loyaltyProfileRewardValidity = loyaltyProfileRewardValidity;
    this.loyaltyProfileRewardValidityHint = loyaltyProfileRewardValidityHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLoyaltyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then attaches
   * through addView when asked. The parent is dereferenced in that case, so it must not be null
   * when attachToParent is true.
   */
  @NonNull
  public static RvItemLoyaltyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_loyalty_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order: button, loyaltyProfileRewardCal, image, points bubble,
   * subtitle, title, validity, validity hint. Example: with both title and validity absent, the
   * title check breaks first, id still holds the title id, and only the title is named.
   */
  @NonNull
  public static RvItemLoyaltyRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loyalty_profile_reward_button;
      MaterialButton loyaltyProfileRewardButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileRewardButton == null) {
        break missingId;
      }

      id = R.id.loyalty_profile_reward_cal;
      ImageView loyaltyProfileRewardCal = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileRewardCal == null) {
        break missingId;
      }

      id = R.id.loyalty_profile_reward_image;
      ImageView loyaltyProfileRewardImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileRewardImage == null) {
        break missingId;
      }

      id = R.id.loyalty_profile_reward_points_bubble;
      View loyaltyProfileRewardPointsBubble = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileRewardPointsBubble == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so anything LoyaltyRewardPointBubbleBinding.bind
      // throws ends this method before the subtitle is checked.
      LoyaltyRewardPointBubbleBinding binding_loyaltyProfileRewardPointsBubble = LoyaltyRewardPointBubbleBinding.bind(loyaltyProfileRewardPointsBubble);

      id = R.id.loyalty_profile_reward_subtitle;
      TextView loyaltyProfileRewardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileRewardSubtitle == null) {
        break missingId;
      }

      id = R.id.loyalty_profile_reward_title;
      TextView loyaltyProfileRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileRewardTitle == null) {
        break missingId;
      }

      id = R.id.loyalty_profile_reward_validity;
      TextView loyaltyProfileRewardValidity = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileRewardValidity == null) {
        break missingId;
      }

      id = R.id.loyalty_profile_reward_validity_hint;
      TextView loyaltyProfileRewardValidityHint = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileRewardValidityHint == null) {
        break missingId;
      }

      return new RvItemLoyaltyRewardBinding((ConstraintLayout) rootView, loyaltyProfileRewardButton,
          loyaltyProfileRewardCal, loyaltyProfileRewardImage,
          binding_loyaltyProfileRewardPointsBubble, loyaltyProfileRewardSubtitle,
          loyaltyProfileRewardTitle, loyaltyProfileRewardValidity, loyaltyProfileRewardValidityHint);
    }
    // getResourceName turns the int id into its package-qualified name, e.g. one ending in
    // id/loyalty_profile_reward_title, which the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
