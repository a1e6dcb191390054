/*
 * Binds the views of the rv_item_nav_card_loyalty_promotion layout, a CardView holding a divider,
 * an icon and two text views, to typed final fields. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up each required child by id and throws if any is
 * absent, so a returned binding has every field set. The root card is exposed both through getRoot
 * and as navCardLoyaltyPromotionContainer, so both refer to the same object.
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

public final class RvItemNavCardLoyaltyPromotionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child for
   * it.
   */
  @NonNull
  public final CardView navCardLoyaltyPromotionContainer;

  @NonNull
  public final View navCardLoyaltyPromotionDivider;

  @NonNull
  public final ImageView navCardLoyaltyPromotionIcon;

  @NonNull
  public final TextView navCardLoyaltyPromotionText;

  @NonNull
  public final TextView navCardLoyaltyPromotionTitle;

  private RvItemNavCardLoyaltyPromotionBinding(@NonNull CardView rootView,
      @NonNull CardView navCardLoyaltyPromotionContainer,
      @NonNull View navCardLoyaltyPromotionDivider, @NonNull ImageView navCardLoyaltyPromotionIcon,
      @NonNull TextView navCardLoyaltyPromotionText,
      @NonNull TextView navCardLoyaltyPromotionTitle) {
    this.rootView = rootView;
    this.navCardLoyaltyPromotionContainer = navCardLoyaltyPromotionContainer;
    this.navCardLoyaltyPromotionDivider = navCardLoyaltyPromotionDivider;
    this.navCardLoyaltyPromotionIcon = navCardLoyaltyPromotionIcon;
    this.navCardLoyaltyPromotionText = navCardLoyaltyPromotionText;
    this.navCardLoyaltyPromotionTitle = navCardLoyaltyPromotionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNavCardLoyaltyPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNavCardLoyaltyPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that match parent without
    // adding the view; attaching is done by hand below. If attachToParent is true, parent must be
    // non-null or the addView call fails.
    View root = inflater.inflate(R.layout.rv_item_nav_card_loyalty_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNavCardLoyaltyPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A ClassCastException here means the layout's root is not a CardView.
      CardView navCardLoyaltyPromotionContainer = (CardView) rootView;

      // Each lookup first stores its id in id, so when a view is missing the break leaves id
      // naming that view. Lookups run divider, icon, text, title, and only the first missing one
      // is reported.
      id = R.id.nav_card_loyalty_promotion_divider;
      View navCardLoyaltyPromotionDivider = ViewBindings.findChildViewById(rootView, id);
      if (navCardLoyaltyPromotionDivider == null) {
        break missingId;
      }

      id = R.id.nav_card_loyalty_promotion_icon;
      ImageView navCardLoyaltyPromotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (navCardLoyaltyPromotionIcon == null) {
        break missingId;
      }

      id = R.id.nav_card_loyalty_promotion_text;
      TextView navCardLoyaltyPromotionText = ViewBindings.findChildViewById(rootView, id);
      if (navCardLoyaltyPromotionText == null) {
        break missingId;
      }

      id = R.id.nav_card_loyalty_promotion_title;
      TextView navCardLoyaltyPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (navCardLoyaltyPromotionTitle == null) {
        break missingId;
      }

      return new RvItemNavCardLoyaltyPromotionBinding((CardView) rootView,
          navCardLoyaltyPromotionContainer, navCardLoyaltyPromotionDivider,
          navCardLoyaltyPromotionIcon, navCardLoyaltyPromotionText, navCardLoyaltyPromotionTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing icon yields a message ending
    // in id/nav_card_loyalty_promotion_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
