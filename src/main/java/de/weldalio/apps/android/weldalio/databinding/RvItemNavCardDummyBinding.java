/*
 * Wraps the rv_item_nav_card_dummy layout, whose root is a LinearLayout with no children bound by
 * id. inflate builds it, and bind only checks and casts the root.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.weldalio.apps.android.weldalio.R;

public final class RvItemNavCardDummyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RvItemNavCardDummyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNavCardDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNavCardDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_nav_card_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a null root and ClassCastException at the cast for a root that
   * is not a LinearLayout. Otherwise it cannot fail, since no children are looked up.
   */
  @NonNull
  public static RvItemNavCardDummyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RvItemNavCardDummyBinding((LinearLayout) rootView);
  }
}
