/*
 * Binds the four required views of the logout confirmation layout, two buttons, a text and an
 * image, to typed final fields. The inflate overloads build the view tree and hand its root to
 * bind. bind looks the views up in a fixed order and throws on the first one that is missing, so a
 * returned binding never holds a null field.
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

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLogoutProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton logoutConfirm;

  @NonNull
  public final MaterialButton logoutDecline;

  @NonNull
  public final TextView logoutMessage;

  @NonNull
  public final ImageView smiley;

  /**
   * Private, so instances are only created by bind once all four views are found.
   */
  private FragmentLogoutProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton logoutConfirm, @NonNull MaterialButton logoutDecline,
      @NonNull TextView logoutMessage, @NonNull ImageView smiley) {
    this.rootView = rootView;
    this.logoutConfirm = logoutConfirm;
    this.logoutDecline = logoutDecline;
    this.logoutMessage = logoutMessage;
    this.smiley = smiley;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so that bind always receives the layout's own root,
    // never the parent. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_logout_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutProfileBinding bind(@NonNull View rootView) {
    // Set to each id before its lookup, so after a break it identifies the view that was missing.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.logout_confirm;
      MaterialButton logoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (logoutConfirm == null) {
        break missingId;
      }

      id = R.id.logout_decline;
      MaterialButton logoutDecline = ViewBindings.findChildViewById(rootView, id);
      if (logoutDecline == null) {
        break missingId;
      }

      id = R.id.logout_message;
      TextView logoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (logoutMessage == null) {
        break missingId;
      }

      id = R.id.smiley;
      ImageView smiley = ViewBindings.findChildViewById(rootView, id);
      if (smiley == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown after all lookups have passed.
      return new FragmentLogoutProfileBinding((ConstraintLayout) rootView, logoutConfirm,
          logoutDecline, logoutMessage, smiley);
    }
    // Only the first missing id in lookup order is reported. If logout_decline and smiley are both
    // absent, the message names logout_decline alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
