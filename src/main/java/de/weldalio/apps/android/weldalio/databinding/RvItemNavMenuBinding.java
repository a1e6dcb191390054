/*
 * Binds the rv_item_nav_menu layout, a RelativeLayout root with an icon image view and a title
 * text view, to final fields. inflate creates the tree and hands its root to bind, which looks up
 * both children by id and throws naming the first one absent. A returned binding therefore holds
 * non-null icon and title views, and getRoot gives the RelativeLayout.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class RvItemNavMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuItemIconImageView;

  @NonNull
  public final TextView menuItemTitleTextView;

  private RvItemNavMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView menuItemIconImageView, @NonNull TextView menuItemTitleTextView) {
    this.rootView = rootView;
    this.menuItemIconImageView = menuItemIconImageView;
    this.menuItemTitleTextView = menuItemTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNavMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNavMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params without attaching; the optional addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_nav_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNavMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked before the title, so when both are missing the message names the icon
      // id.
      id = R.id.menu_item_icon_image_view;
      ImageView menuItemIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIconImageView == null) {
        break missingId;
      }

      id = R.id.menu_item_title_text_view;
      TextView menuItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitleTextView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after both lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new RvItemNavMenuBinding((RelativeLayout) rootView, menuItemIconImageView,
          menuItemTitleTextView);
    }
    // id still holds the lookup that failed, so a missing title gives a message ending in
    // id/menu_item_title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
