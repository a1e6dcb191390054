/*
 * Binds the rv_item_nav_text layout, a LinearLayout root holding one text view, to a typed field.
 * inflate creates the view tree and passes the root to bind. bind finds the text view by id or
 * throws a NullPointerException naming that id, and getRoot returns the LinearLayout.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class RvItemNavTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuItemTextText;

  private RvItemNavTextBinding(@NonNull LinearLayout rootView, @NonNull TextView menuItemTextText) {
    this.rootView = rootView;
    this.menuItemTextText = menuItemTextText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNavTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNavTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_nav_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNavTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break here always reports menu_item_text_text.
      id = R.id.menu_item_text_text;
      TextView menuItemTextText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTextText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the text view is found; a different root type
      // throws a ClassCastException here.
      return new RvItemNavTextBinding((LinearLayout) rootView, menuItemTextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
