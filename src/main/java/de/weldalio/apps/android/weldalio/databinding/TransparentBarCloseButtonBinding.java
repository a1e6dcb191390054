/*
 * Wraps the inflated transparent_bar_close_button layout, holding its LinearLayout root, a title
 * TextView and an AppCompatImageButton. bind resolves the title and then the button, building the
 * holder only when both exist and otherwise throwing a NullPointerException naming the missing ID.
 * The inflate overloads create the tree and then delegate to bind.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

@SuppressWarnings("unused")
public final class TransparentBarCloseButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final AppCompatImageButton navUpButton;

  private TransparentBarCloseButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView navTitle, @NonNull AppCompatImageButton navUpButton) {
    this.rootView = rootView;
    this.navTitle = navTitle;
    this.navUpButton = navUpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransparentBarCloseButtonBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int viewId;
    missingId:
    {
      viewId = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, viewId);
      if (navTitle == null) {
        break missingId;
      }

      viewId = R.id.nav_up_button;
      // Typed as AppCompatImageButton, so the view under nav_up_button must be that class or a
      // subclass, or the implicit cast throws ClassCastException.
      AppCompatImageButton navUpButton = ViewBindings.findChildViewById(rootView, viewId);
      if (navUpButton == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root itself; its ID is never examined.
      return new TransparentBarCloseButtonBinding((LinearLayout) rootView, navTitle, navUpButton);
    }
    // For example a missing button yields "Missing required view with ID:
    // de.weldalio.apps.android.weldalio:id/nav_up_button".
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransparentBarCloseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentBarCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent, as bind needs; the parent, if
    // given, only shapes the layout params until it is joined below.
    View root = inflater.inflate(R.layout.transparent_bar_close_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
