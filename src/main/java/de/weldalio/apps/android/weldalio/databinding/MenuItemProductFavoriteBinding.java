/*
 * Wraps the product favorite menu item layout, a ConstraintLayout with a badge text and an icon,
 * as typed fields. inflate builds the view tree and passes its root to bind. bind fetches both
 * children and throws, naming the ID, if either is missing. The IDs action_badge and action_icon
 * are the same ones MenuItemProfileCardBinding looks up, but each class inflates its own layout.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuItemProductFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatTextView rather than a plain TextView. A view with this ID of another type fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView actionBadge;

  @NonNull
  public final ImageView actionIcon;

  private MenuItemProductFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionBadge, @NonNull ImageView actionIcon) {
    this.rootView = rootView;
    this.actionBadge = actionBadge;
    this.actionIcon = actionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemProductFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemProductFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attachment, if any, is the explicit addView
    // that follows.
    View root = inflater.inflate(R.layout.menu_item_product_favorite, parent, false);
    if (attachToParent) {
      // Needs parent non-null when attachToParent is true, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemProductFavoriteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      // The badge is looked up before the icon, so if both are missing the error reports
      // action_badge.
      id = R.id.action_badge;
      AppCompatTextView actionBadge = ViewBindings.findChildViewById(rootView, id);
      if (actionBadge == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a ConstraintLayout.
      return new MenuItemProductFavoriteBinding((ConstraintLayout) rootView, actionBadge,
          actionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
