/*
 * Binds one inflated layout's four views, an ImageView, a plain View and two TextViews, to typed
 * final fields under a ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * the four ids in a fixed order and throws on the first that is absent, so any returned object
 * holds all four views.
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

public final class RvItemFormHeadlineInfoExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView formHeadlineInfoExpandedButton;

  /**
   * Typed as plain View, so the layout may use any view class for this id and the lookup in bind
   * still succeeds.
   */
  @NonNull
  public final View formHeadlineInfoExpandedClickArea;

  @NonNull
  public final TextView formHeadlineInfoExpandedDescription;

  @NonNull
  public final TextView formHeadlineInfoExpandedTitle;

  private RvItemFormHeadlineInfoExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView formHeadlineInfoExpandedButton,
      @NonNull View formHeadlineInfoExpandedClickArea,
      @NonNull TextView formHeadlineInfoExpandedDescription,
      @NonNull TextView formHeadlineInfoExpandedTitle) {
    this.rootView = rootView;
    this.formHeadlineInfoExpandedButton = formHeadlineInfoExpandedButton;
    this.formHeadlineInfoExpandedClickArea = formHeadlineInfoExpandedClickArea;
    this.formHeadlineInfoExpandedDescription = formHeadlineInfoExpandedDescription;
    this.formHeadlineInfoExpandedTitle = formHeadlineInfoExpandedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormHeadlineInfoExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormHeadlineInfoExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params; because of the false
    // flag it returns the layout's root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.rv_item_form_headline_info_expanded, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormHeadlineInfoExpandedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.form_headline_info_expanded_button;
      ImageView formHeadlineInfoExpandedButton = ViewBindings.findChildViewById(rootView, id);
      if (formHeadlineInfoExpandedButton == null) {
        break missingId;
      }

      id = R.id.form_headline_info_expanded_click_area;
      View formHeadlineInfoExpandedClickArea = ViewBindings.findChildViewById(rootView, id);
      if (formHeadlineInfoExpandedClickArea == null) {
        break missingId;
      }

      // Lookups run button, click area, description, title; with the button and click area present
      // but no description, the block stops here and the error names
      // form_headline_info_expanded_description.
      id = R.id.form_headline_info_expanded_description;
      TextView formHeadlineInfoExpandedDescription = ViewBindings.findChildViewById(rootView, id);
      if (formHeadlineInfoExpandedDescription == null) {
        break missingId;
      }

      id = R.id.form_headline_info_expanded_title;
      TextView formHeadlineInfoExpandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (formHeadlineInfoExpandedTitle == null) {
        break missingId;
      }

      return new RvItemFormHeadlineInfoExpandedBinding((ConstraintLayout) rootView,
          formHeadlineInfoExpandedButton, formHeadlineInfoExpandedClickArea,
          formHeadlineInfoExpandedDescription, formHeadlineInfoExpandedTitle);
    }
    // Only reached after a break, so id is the first required id that was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
