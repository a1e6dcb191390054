/*
 * Binds the rv_item_nav_card_standard_profile layout, a CardView root with an address text, a
 * divider, an icon and a name text, to public final fields. inflate produces the view tree and
 * hands its root to bind. bind finds each child by id and, on the first missing one, throws with
 * that id's resource name, so no binding exists with a null field. Unlike the other card bindings
 * here, the address lookup runs before the root is cast.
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

public final class RvItemNavCardStandardProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView navCardStandardProfileAddress;

  /**
   * The root card itself, the same object as rootView, taken from the cast in bind rather than
   * from a lookup.
   */
  @NonNull
  public final CardView navCardStandardProfileContainer;

  @NonNull
  public final View navCardStandardProfileDivider;

  @NonNull
  public final ImageView navCardStandardProfileIcon;

  @NonNull
  public final TextView navCardStandardProfileName;

  private RvItemNavCardStandardProfileBinding(@NonNull CardView rootView,
      @NonNull TextView navCardStandardProfileAddress,
      @NonNull CardView navCardStandardProfileContainer,
      @NonNull View navCardStandardProfileDivider, @NonNull ImageView navCardStandardProfileIcon,
      @NonNull TextView navCardStandardProfileName) {
    this.rootView = rootView;
    this.navCardStandardProfileAddress = navCardStandardProfileAddress;
    this.navCardStandardProfileContainer = navCardStandardProfileContainer;
    this.navCardStandardProfileDivider = navCardStandardProfileDivider;
    this.navCardStandardProfileIcon = navCardStandardProfileIcon;
    this.navCardStandardProfileName = navCardStandardProfileName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNavCardStandardProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root lacks parent-derived layout params until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNavCardStandardProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so inflation can produce matching layout params; the view is attached
    // below when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.rv_item_nav_card_standard_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNavCardStandardProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The address is checked before the cast below, so a missing address is reported even when
      // the root is not a CardView.
      id = R.id.nav_card_standard_profile_address;
      TextView navCardStandardProfileAddress = ViewBindings.findChildViewById(rootView, id);
      if (navCardStandardProfileAddress == null) {
        break missingId;
      }

      // A root of any other type fails here with a ClassCastException, but only after the address
      // lookup succeeded.
      CardView navCardStandardProfileContainer = (CardView) rootView;

      // Remaining lookups run divider, icon, name; id keeps the id of the step that broke out.
      id = R.id.nav_card_standard_profile_divider;
      View navCardStandardProfileDivider = ViewBindings.findChildViewById(rootView, id);
      if (navCardStandardProfileDivider == null) {
        break missingId;
      }

      id = R.id.nav_card_standard_profile_icon;
      ImageView navCardStandardProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (navCardStandardProfileIcon == null) {
        break missingId;
      }

      id = R.id.nav_card_standard_profile_name;
      TextView navCardStandardProfileName = ViewBindings.findChildViewById(rootView, id);
      if (navCardStandardProfileName == null) {
        break missingId;
      }

      return new RvItemNavCardStandardProfileBinding((CardView) rootView,
          navCardStandardProfileAddress, navCardStandardProfileContainer,
          navCardStandardProfileDivider, navCardStandardProfileIcon, navCardStandardProfileName);
    }
    // Builds the error from the failed id, for example a missing name view gives a message ending
    // in id/nav_card_standard_profile_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
