/*
 * Binds the rv_item_nav_menu_indented layout, a RelativeLayout root with an icon image view and a
 * title text view, to public final fields. inflate creates the view tree and passes its root to
 * bind, which resolves both children by id. If either is absent it throws a NullPointerException
 * naming that id, so a returned binding never has a null field.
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

public final class RvItemNavMenuIndentedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuItemIndentedIconImageView;

  @NonNull
  public final TextView menuItemIndentedTitleTextView;

  private RvItemNavMenuIndentedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView menuItemIndentedIconImageView,
      @NonNull TextView menuItemIndentedTitleTextView) {
    this.rootView = rootView;
    this.menuItemIndentedIconImageView = menuItemIndentedIconImageView;
    this.menuItemIndentedTitleTextView = menuItemIndentedTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNavMenuIndentedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNavMenuIndentedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; the view is added afterwards when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_nav_menu_indented, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNavMenuIndentedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Icon is looked up first, so it is the one named when both views are missing.
      id = R.id.menu_item_indented_icon_image_view;
      ImageView menuItemIndentedIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIndentedIconImageView == null) {
        break missingId;
      }

      id = R.id.menu_item_indented_title_text_view;
      TextView menuItemIndentedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIndentedTitleTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children were found; a different root
      // type fails here with a ClassCastException.
      return new RvItemNavMenuIndentedBinding((RelativeLayout) rootView,
          menuItemIndentedIconImageView, menuItemIndentedTitleTextView);
    }
    // Reached only via break, with id set to the failed lookup, for example giving a message
    // ending in id/menu_item_indented_icon_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
