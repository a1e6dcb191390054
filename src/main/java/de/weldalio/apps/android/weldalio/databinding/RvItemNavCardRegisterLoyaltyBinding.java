/*
 * Binds the rv_item_nav_card_register_loyalty layout, a CardView root with a divider, an icon, a
 * text and a title view, to public final fields. Both inflate overloads build the tree and hand
 * its root to bind. bind resolves every child by id in a fixed order and throws on the first one
 * that is absent, so a binding never holds a null field. navCardRegisterLoyaltyContainer is the
 * root card itself, the same object getRoot returns.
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

public final class RvItemNavCardRegisterLoyaltyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up: bind assigns the cast root here, so this field equals rootView.
   */
  @NonNull
  public final CardView navCardRegisterLoyaltyContainer;

  @NonNull
  public final View navCardRegisterLoyaltyDivider;

  @NonNull
  public final ImageView navCardRegisterLoyaltyIcon;

  @NonNull
  public final TextView navCardRegisterLoyaltyText;

  @NonNull
  public final TextView navCardRegisterLoyaltyTitle;

  private RvItemNavCardRegisterLoyaltyBinding(@NonNull CardView rootView,
      @NonNull CardView navCardRegisterLoyaltyContainer,
      @NonNull View navCardRegisterLoyaltyDivider, @NonNull ImageView navCardRegisterLoyaltyIcon,
      @NonNull TextView navCardRegisterLoyaltyText,
      @NonNull TextView navCardRegisterLoyaltyTitle) {
    this.rootView = rootView;
    this.navCardRegisterLoyaltyContainer = navCardRegisterLoyaltyContainer;
    this.navCardRegisterLoyaltyDivider = navCardRegisterLoyaltyDivider;
    this.navCardRegisterLoyaltyIcon = navCardRegisterLoyaltyIcon;
    this.navCardRegisterLoyaltyText = navCardRegisterLoyaltyText;
    this.navCardRegisterLoyaltyTitle = navCardRegisterLoyaltyTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNavCardRegisterLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the caller adds getRoot to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNavCardRegisterLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added with addView after
    // inflation instead, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_nav_card_register_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNavCardRegisterLoyaltyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a CardView; any other root type fails this cast before any child lookup
      // happens.
      CardView navCardRegisterLoyaltyContainer = (CardView) rootView;

      // id is reassigned before every lookup so that on a break it still holds the id that failed.
      // For example, with the divider present but no icon, id is nav_card_register_loyalty_icon
      // when the block exits.
      id = R.id.nav_card_register_loyalty_divider;
      View navCardRegisterLoyaltyDivider = ViewBindings.findChildViewById(rootView, id);
      if (navCardRegisterLoyaltyDivider == null) {
        break missingId;
      }

      id = R.id.nav_card_register_loyalty_icon;
      ImageView navCardRegisterLoyaltyIcon = ViewBindings.findChildViewById(rootView, id);
      if (navCardRegisterLoyaltyIcon == null) {
        break missingId;
      }

      id = R.id.nav_card_register_loyalty_text;
      TextView navCardRegisterLoyaltyText = ViewBindings.findChildViewById(rootView, id);
      if (navCardRegisterLoyaltyText == null) {
        break missingId;
      }

      id = R.id.nav_card_register_loyalty_title;
      TextView navCardRegisterLoyaltyTitle = ViewBindings.findChildViewById(rootView, id);
      if (navCardRegisterLoyaltyTitle == null) {
        break missingId;
      }

      return new RvItemNavCardRegisterLoyaltyBinding((CardView) rootView,
          navCardRegisterLoyaltyContainer, navCardRegisterLoyaltyDivider,
          navCardRegisterLoyaltyIcon, navCardRegisterLoyaltyText, navCardRegisterLoyaltyTitle);
    }
    // Reached only through a break. The resource name of the failed id is appended to the message,
    // for example ending in id/nav_card_register_loyalty_text when the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
