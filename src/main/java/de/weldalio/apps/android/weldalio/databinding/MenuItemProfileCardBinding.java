/*
 * Wraps the profile card menu item layout, a ConstraintLayout with a badge text and an icon.
 * inflate creates the tree and passes its root to bind, which resolves both children or throws
 * with the first missing ID's name. Its IDs match those used by MenuItemProductFavoriteBinding, so
 * code written against one set of fields carries over, though the layouts differ.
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

public final class MenuItemProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an AppCompatTextView in the layout; a different type with this ID throws
   * ClassCastException during bind.
   */
  @NonNull
  public final AppCompatTextView actionBadge;

  @NonNull
  public final ImageView actionIcon;

  private MenuItemProfileCardBinding(@NonNull ConstraintLayout rootView,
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
  public static MenuItemProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false here keeps the layout's own root as the value given to bind; the addView
    // below handles attaching.
    View root = inflater.inflate(R.layout.menu_item_profile_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemProfileCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      // Badge first, then icon. A layout lacking both reports action_badge.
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

      // Only reached after both lookups succeed. The root must be a ConstraintLayout for the cast
      // to pass.
      return new MenuItemProfileCardBinding((ConstraintLayout) rootView, actionBadge, actionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
