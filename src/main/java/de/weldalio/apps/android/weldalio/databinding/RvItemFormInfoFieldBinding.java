/*
 * Binds one inflated layout's two TextViews, a title and a value, to typed fields under a
 * LinearLayout root. inflate hands the new layout to bind, which checks the title first and then
 * the value and throws naming whichever is absent first.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemFormInfoFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formInfoFieldTitle;

  @NonNull
  public final TextView formInfoFieldValue;

  private RvItemFormInfoFieldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formInfoFieldTitle, @NonNull TextView formInfoFieldValue) {
    this.rootView = rootView;
    this.formInfoFieldTitle = formInfoFieldTitle;
    this.formInfoFieldValue = formInfoFieldValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormInfoFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are built for the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormInfoFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_form_info_field, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormInfoFieldBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.form_info_field_title;
      TextView formInfoFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (formInfoFieldTitle == null) {
        break missingId;
      }

      // Reached only when the title was found; if the value is then absent, id stays
      // form_info_field_value for the error.
      id = R.id.form_info_field_value;
      TextView formInfoFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (formInfoFieldValue == null) {
        break missingId;
      }

      return new RvItemFormInfoFieldBinding((LinearLayout) rootView, formInfoFieldTitle,
          formInfoFieldValue);
    }
    // id holds the failing lookup's id, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
