/*
 * Binds one inflated layout's ImageView and TextView to typed final fields under a
 * ConstraintLayout root. inflate creates the layout and passes it to bind, which checks the icon
 * and then the title and throws naming whichever is absent first, so a returned object always
 * holds both views.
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

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemFormHeadlineInfoCollapsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView formHeadlineInfoCollapsedIcon;

  @NonNull
  public final TextView formHeadlineInfoCollapsedTitle;

  private RvItemFormHeadlineInfoCollapsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView formHeadlineInfoCollapsedIcon,
      @NonNull TextView formHeadlineInfoCollapsedTitle) {
    this.rootView = rootView;
    this.formHeadlineInfoCollapsedIcon = formHeadlineInfoCollapsedIcon;
    this.formHeadlineInfoCollapsedTitle = formHeadlineInfoCollapsedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormHeadlineInfoCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater has no container to build the
    // root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormHeadlineInfoCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_form_headline_info_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormHeadlineInfoCollapsedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // If the icon is absent, id keeps this value and the title is never looked up; the error
      // then names form_headline_info_collapsed_icon.
      id = R.id.form_headline_info_collapsed_icon;
      ImageView formHeadlineInfoCollapsedIcon = ViewBindings.findChildViewById(rootView, id);
      if (formHeadlineInfoCollapsedIcon == null) {
        break missingId;
      }

      id = R.id.form_headline_info_collapsed_title;
      TextView formHeadlineInfoCollapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (formHeadlineInfoCollapsedTitle == null) {
        break missingId;
      }

      return new RvItemFormHeadlineInfoCollapsedBinding((ConstraintLayout) rootView,
          formHeadlineInfoCollapsedIcon, formHeadlineInfoCollapsedTitle);
    }
    // Reached only through a break; id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
