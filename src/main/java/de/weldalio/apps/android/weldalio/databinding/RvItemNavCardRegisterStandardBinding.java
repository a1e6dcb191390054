/*
 * Binds the rv_item_nav_card_register_standard layout to typed fields: a CardView root plus a
 * divider, an icon, a text and a title view. inflate creates the tree from the layout resource and
 * delegates to bind. bind checks each child in turn and throws a NullPointerException naming the
 * first absent id, so construction only happens with every view found. The root appears twice, as
 * the private rootView returned by getRoot and as the public navCardRegisterStandardContainer.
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

public final class RvItemNavCardRegisterStandardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root card, not a separate child; it is set from the same cast as rootView.
   */
  @NonNull
  public final CardView navCardRegisterStandardContainer;

  @NonNull
  public final View navCardRegisterStandardDivider;

  @NonNull
  public final ImageView navCardRegisterStandardIcon;

  @NonNull
  public final TextView navCardRegisterStandardText;

  @NonNull
  public final TextView navCardRegisterStandardTitle;

  private RvItemNavCardRegisterStandardBinding(@NonNull CardView rootView,
      @NonNull CardView navCardRegisterStandardContainer,
      @NonNull View navCardRegisterStandardDivider, @NonNull ImageView navCardRegisterStandardIcon,
      @NonNull TextView navCardRegisterStandardText,
      @NonNull TextView navCardRegisterStandardTitle) {
    this.rootView = rootView;
    this.navCardRegisterStandardContainer = navCardRegisterStandardContainer;
    this.navCardRegisterStandardDivider = navCardRegisterStandardDivider;
    this.navCardRegisterStandardIcon = navCardRegisterStandardIcon;
    this.navCardRegisterStandardText = navCardRegisterStandardText;
    this.navCardRegisterStandardTitle = navCardRegisterStandardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNavCardRegisterStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNavCardRegisterStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to size its layout params; attaching happens in
    // the next step. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_nav_card_register_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNavCardRegisterStandardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a layout whose root is not a CardView fails here with a
      // ClassCastException, before any id is checked.
      CardView navCardRegisterStandardContainer = (CardView) rootView;

      // The order divider, icon, text, title decides which id is reported when several views are
      // missing; id always holds the last one tried.
      id = R.id.nav_card_register_standard_divider;
      View navCardRegisterStandardDivider = ViewBindings.findChildViewById(rootView, id);
      if (navCardRegisterStandardDivider == null) {
        break missingId;
      }

      id = R.id.nav_card_register_standard_icon;
      ImageView navCardRegisterStandardIcon = ViewBindings.findChildViewById(rootView, id);
      if (navCardRegisterStandardIcon == null) {
        break missingId;
      }

      id = R.id.nav_card_register_standard_text;
      TextView navCardRegisterStandardText = ViewBindings.findChildViewById(rootView, id);
      if (navCardRegisterStandardText == null) {
        break missingId;
      }

      id = R.id.nav_card_register_standard_title;
      TextView navCardRegisterStandardTitle = ViewBindings.findChildViewById(rootView, id);
      if (navCardRegisterStandardTitle == null) {
        break missingId;
      }

      return new RvItemNavCardRegisterStandardBinding((CardView) rootView,
          navCardRegisterStandardContainer, navCardRegisterStandardDivider,
          navCardRegisterStandardIcon, navCardRegisterStandardText, navCardRegisterStandardTitle);
    }
    // The message names the failed id in package:type/entry form, for example ending in
    // id/nav_card_register_standard_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
