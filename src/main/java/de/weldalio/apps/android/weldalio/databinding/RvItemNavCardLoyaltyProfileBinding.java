/*
 * Binds the rv_item_nav_card_loyalty_profile layout to one object. Its CardView root is reused as
 * the container field, alongside a divider, an icon and the text views navCardLoyaltyProfileOther
 * and navCardLoyaltyProfilePoints. inflate builds the tree and passes its root to bind. bind
 * resolves the four children in order and either returns the filled instance or throws, naming the
 * first absent id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class RvItemNavCardLoyaltyProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, assigned from the cast root rather than found by id.
   */
  @NonNull
  public final CardView navCardLoyaltyProfileContainer;

  @NonNull
  public final View navCardLoyaltyProfileDivider;

  @NonNull
  public final ImageView navCardLoyaltyProfileIcon;

  @NonNull
  public final TextView navCardLoyaltyProfileOther;

  @NonNull
  public final TextView navCardLoyaltyProfilePoints;

  private RvItemNavCardLoyaltyProfileBinding(@NonNull CardView rootView,
      @NonNull CardView navCardLoyaltyProfileContainer,
      @NonNull View navCardLoyaltyProfileDivider, @NonNull ImageView navCardLoyaltyProfileIcon,
      @NonNull TextView navCardLoyaltyProfileOther,
      @NonNull TextView navCardLoyaltyProfilePoints) {
    this.rootView = rootView;
    this.navCardLoyaltyProfileContainer = navCardLoyaltyProfileContainer;
    this.navCardLoyaltyProfileDivider = navCardLoyaltyProfileDivider;
    this.navCardLoyaltyProfileIcon = navCardLoyaltyProfileIcon;
    this.navCardLoyaltyProfileOther = navCardLoyaltyProfileOther;
    this.navCardLoyaltyProfilePoints = navCardLoyaltyProfilePoints;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates the root without layout parameters from a container, and
   * nothing is attached.
   */
  @NonNull
  public static RvItemNavCardLoyaltyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so the parent only supplies layout parameters. addView
   * attaches afterwards when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static RvItemNavCardLoyaltyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_nav_card_loyalty_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNavCardLoyaltyProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root that is not a CardView throws ClassCastException before any
      // lookup, and the container never appears in the missing-view message.
      CardView navCardLoyaltyProfileContainer = (CardView) rootView;

      id = R.id.nav_card_loyalty_profile_divider;
      View navCardLoyaltyProfileDivider = ViewBindings.findChildViewById(rootView, id);
      if (navCardLoyaltyProfileDivider == null) {
        break missingId;
      }

      id = R.id.nav_card_loyalty_profile_icon;
      ImageView navCardLoyaltyProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (navCardLoyaltyProfileIcon == null) {
        break missingId;
      }

      id = R.id.nav_card_loyalty_profile_other;
      TextView navCardLoyaltyProfileOther = ViewBindings.findChildViewById(rootView, id);
      if (navCardLoyaltyProfileOther == null) {
        break missingId;
      }

      id = R.id.nav_card_loyalty_profile_points;
      TextView navCardLoyaltyProfilePoints = ViewBindings.findChildViewById(rootView, id);
      if (navCardLoyaltyProfilePoints == null) {
        break missingId;
      }

      // Reached only when the divider, the icon, navCardLoyaltyProfileOther and
      // navCardLoyaltyProfilePoints were all found, so every field of the new instance is non-null
      // as annotated.
      return new RvItemNavCardLoyaltyProfileBinding((CardView) rootView,
          navCardLoyaltyProfileContainer, navCardLoyaltyProfileDivider, navCardLoyaltyProfileIcon,
          navCardLoyaltyProfileOther, navCardLoyaltyProfilePoints);
    }
    // Example: with only the Points text view absent, the three earlier lookups succeed, id holds
    // its id at the break, and getResourceName supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
