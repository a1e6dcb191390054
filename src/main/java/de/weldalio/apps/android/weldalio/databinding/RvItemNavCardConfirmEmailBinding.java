/*
 * Binds the rv_item_nav_card_confirm_email layout, whose root is a CardView, to one object. The
 * root doubles as the container field, and a divider, an icon and two text views are looked up by
 * id. inflate builds the tree and passes its root to bind, which either returns the filled
 * instance or throws, naming the first child it cannot find.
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

public final class RvItemNavCardConfirmEmailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final CardView navCardConfirmEmailContainer;

  @NonNull
  public final View navCardConfirmEmailDivider;

  @NonNull
  public final ImageView navCardConfirmEmailIcon;

  @NonNull
  public final TextView navCardConfirmEmailText;

  @NonNull
  public final TextView navCardConfirmEmailTitle;

  private RvItemNavCardConfirmEmailBinding(@NonNull CardView rootView,
      @NonNull CardView navCardConfirmEmailContainer, @NonNull View navCardConfirmEmailDivider,
      @NonNull ImageView navCardConfirmEmailIcon, @NonNull TextView navCardConfirmEmailText,
      @NonNull TextView navCardConfirmEmailTitle) {
    this.rootView = rootView;
    this.navCardConfirmEmailContainer = navCardConfirmEmailContainer;
    this.navCardConfirmEmailDivider = navCardConfirmEmailDivider;
    this.navCardConfirmEmailIcon = navCardConfirmEmailIcon;
    this.navCardConfirmEmailText = navCardConfirmEmailText;
    this.navCardConfirmEmailTitle = navCardConfirmEmailTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNavCardConfirmEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so bind receives the card itself.
   * attachToParent then decides whether addView runs, and parent must be non-null when it does.
   */
  @NonNull
  public static RvItemNavCardConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_nav_card_confirm_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNavCardConfirmEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup and before id is assigned. A root that is not a CardView
      // therefore fails here with ClassCastException instead of a missing-view message, and the
      // container itself can never be reported missing.
      CardView navCardConfirmEmailContainer = (CardView) rootView;

      id = R.id.nav_card_confirm_email_divider;
      View navCardConfirmEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (navCardConfirmEmailDivider == null) {
        break missingId;
      }

      id = R.id.nav_card_confirm_email_icon;
      ImageView navCardConfirmEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (navCardConfirmEmailIcon == null) {
        break missingId;
      }

      id = R.id.nav_card_confirm_email_text;
      TextView navCardConfirmEmailText = ViewBindings.findChildViewById(rootView, id);
      if (navCardConfirmEmailText == null) {
        break missingId;
      }

      id = R.id.nav_card_confirm_email_title;
      TextView navCardConfirmEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (navCardConfirmEmailTitle == null) {
        break missingId;
      }

      return new RvItemNavCardConfirmEmailBinding((CardView) rootView, navCardConfirmEmailContainer,
          navCardConfirmEmailDivider, navCardConfirmEmailIcon, navCardConfirmEmailText,
          navCardConfirmEmailTitle);
    }
    // Example: if the icon and the title are both absent, the divider check succeeds, the icon
    // check breaks first with id set to the icon id, and the title is never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
