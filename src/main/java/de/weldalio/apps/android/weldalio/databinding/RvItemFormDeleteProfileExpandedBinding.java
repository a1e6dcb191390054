/*
 * Binds the seven required views of the rv_item_form_delete_profile_expanded layout under a
 * ConstraintLayout root. The inflate overloads produce the root, optionally add it to a parent
 * after inflation, and hand it to bind. bind resolves each view by ID in a fixed order, and the
 * first missing one stops the search and raises a NullPointerException naming it. Only when all
 * seven are found does it cast the root and call the private constructor, so any binding that
 * exists holds a view in every field.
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

public final class RvItemFormDeleteProfileExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as an ImageView, not a button widget, so click handling must come from the View API.
   */
  @NonNull
  public final ImageView formDeleteProfileExpandedButton;

  @NonNull
  public final MaterialButton formDeleteProfileExpandedCancelButton;

  /**
   * Exposed only as a plain View; its layout type is not known to the binding, so only View
   * methods are available without a cast.
   */
  @NonNull
  public final View formDeleteProfileExpandedClickArea;

  @NonNull
  public final MaterialButton formDeleteProfileExpandedConfirmButton;

  @NonNull
  public final TextView formDeleteProfileExpandedDescription;

  /**
   * An ImageView; like the expanded button above it, it carries no button-specific API.
   */
  @NonNull
  public final ImageView formDeleteProfileExpandedInfo;

  @NonNull
  public final TextView formDeleteProfileExpandedTitle;

  private RvItemFormDeleteProfileExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView formDeleteProfileExpandedButton,
      @NonNull MaterialButton formDeleteProfileExpandedCancelButton,
      @NonNull View formDeleteProfileExpandedClickArea,
      @NonNull MaterialButton formDeleteProfileExpandedConfirmButton,
      @NonNull TextView formDeleteProfileExpandedDescription,
      @NonNull ImageView formDeleteProfileExpandedInfo,
      @NonNull TextView formDeleteProfileExpandedTitle) {
    this.rootView = rootView;
    this.formDeleteProfileExpandedButton = formDeleteProfileExpandedButton;
    this.formDeleteProfileExpandedCancelButton = formDeleteProfileExpandedCancelButton;
    this.formDeleteProfileExpandedClickArea = formDeleteProfileExpandedClickArea;
    this.formDeleteProfileExpandedConfirmButton = formDeleteProfileExpandedConfirmButton;
    this.formDeleteProfileExpandedDescription = formDeleteProfileExpandedDescription;
    this.formDeleteProfileExpandedInfo = formDeleteProfileExpandedInfo;
    this.formDeleteProfileExpandedTitle = formDeleteProfileExpandedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormDeleteProfileExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached item: the parent is null and the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormDeleteProfileExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added by addView, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.rv_item_form_delete_profile_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormDeleteProfileExpandedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the same order as the constructor parameters, starting with
    // form_delete_profile_expanded_button. When several views are missing, only the first in that
    // order is named, so fixing one may reveal the next on the following run.
    missingId: {
      id = R.id.form_delete_profile_expanded_button;
      ImageView formDeleteProfileExpandedButton = ViewBindings.findChildViewById(rootView, id);
      if (formDeleteProfileExpandedButton == null) {
        break missingId;
      }

      id = R.id.form_delete_profile_expanded_cancel_button;
      MaterialButton formDeleteProfileExpandedCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (formDeleteProfileExpandedCancelButton == null) {
        break missingId;
      }

      // The click area is fetched as a plain View, so any view type with this ID satisfies the
      // lookup.
      id = R.id.form_delete_profile_expanded_click_area;
      View formDeleteProfileExpandedClickArea = ViewBindings.findChildViewById(rootView, id);
      if (formDeleteProfileExpandedClickArea == null) {
        break missingId;
      }

      // The confirm button is searched after the cancel button and the click area; a layout
      // missing both buttons reports the cancel button.
      id = R.id.form_delete_profile_expanded_confirm_button;
      MaterialButton formDeleteProfileExpandedConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (formDeleteProfileExpandedConfirmButton == null) {
        break missingId;
      }

      id = R.id.form_delete_profile_expanded_description;
      TextView formDeleteProfileExpandedDescription = ViewBindings.findChildViewById(rootView, id);
      if (formDeleteProfileExpandedDescription == null) {
        break missingId;
      }

      id = R.id.form_delete_profile_expanded_info;
      ImageView formDeleteProfileExpandedInfo = ViewBindings.findChildViewById(rootView, id);
      if (formDeleteProfileExpandedInfo == null) {
        break missingId;
      }

      // Last lookup: reaching past it means all seven views were found and the constructor call
      // below will run.
      id = R.id.form_delete_profile_expanded_title;
      TextView formDeleteProfileExpandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (formDeleteProfileExpandedTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup; a root of another type
      // throws ClassCastException instead of the missing-view message.
      return new RvItemFormDeleteProfileExpandedBinding((ConstraintLayout) rootView,
          formDeleteProfileExpandedButton, formDeleteProfileExpandedCancelButton,
          formDeleteProfileExpandedClickArea, formDeleteProfileExpandedConfirmButton,
          formDeleteProfileExpandedDescription, formDeleteProfileExpandedInfo,
          formDeleteProfileExpandedTitle);
    }
    // Reached only through a break, so id holds the one lookup that returned null, and
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
