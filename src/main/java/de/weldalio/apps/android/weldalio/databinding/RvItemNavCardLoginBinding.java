/*
 * Binds the rv_item_nav_card_login layout: a CardView root that also serves as the container
 * field, plus a divider, an icon and two text views found by id. inflate builds the tree and hands
 * the root to bind. bind checks each child in turn and either returns the instance or throws,
 * naming the first missing id.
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

public final class RvItemNavCardLoginBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView as rootView, because bind derives both from the one root argument.
   */
  @NonNull
  public final CardView navCardLoginContainer;

  @NonNull
  public final View navCardLoginDivider;

  @NonNull
  public final ImageView navCardLoginIcon;

  @NonNull
  public final TextView navCardLoginText;

  @NonNull
  public final TextView navCardLoginTitle;

  private RvItemNavCardLoginBinding(@NonNull CardView rootView,
      @NonNull CardView navCardLoginContainer, @NonNull View navCardLoginDivider,
      @NonNull ImageView navCardLoginIcon, @NonNull TextView navCardLoginText,
      @NonNull TextView navCardLoginTitle) {
    this.rootView = rootView;
    this.navCardLoginContainer = navCardLoginContainer;
    this.navCardLoginDivider = navCardLoginDivider;
    this.navCardLoginIcon = navCardLoginIcon;
    this.navCardLoginText = navCardLoginText;
    this.navCardLoginTitle = navCardLoginTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNavCardLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout parameters, with attachToRoot false. addView
   * attaches afterwards when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static RvItemNavCardLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_nav_card_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNavCardLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, and every break follows one, as Java's
    // definite-assignment rule requires for the read of id after the block. The container cast
    // assigns no id, so the container is never named in the error.
    missingId: {
      CardView navCardLoginContainer = (CardView) rootView;

      id = R.id.nav_card_login_divider;
      View navCardLoginDivider = ViewBindings.findChildViewById(rootView, id);
      if (navCardLoginDivider == null) {
        break missingId;
      }

      id = R.id.nav_card_login_icon;
      ImageView navCardLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (navCardLoginIcon == null) {
        break missingId;
      }

      id = R.id.nav_card_login_text;
      TextView navCardLoginText = ViewBindings.findChildViewById(rootView, id);
      if (navCardLoginText == null) {
        break missingId;
      }

      id = R.id.nav_card_login_title;
      TextView navCardLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (navCardLoginTitle == null) {
        break missingId;
      }

      return new RvItemNavCardLoginBinding((CardView) rootView, navCardLoginContainer,
          navCardLoginDivider, navCardLoginIcon, navCardLoginText, navCardLoginTitle);
    }
    // The message uses the package-qualified resource name, for example one ending in
    // id/nav_card_login_text if the text view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
