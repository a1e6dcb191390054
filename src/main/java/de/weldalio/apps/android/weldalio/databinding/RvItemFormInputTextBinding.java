/*
 * Binds one inflated layout's TextInputLayout and TextInputEditText to typed fields under a
 * ConstraintLayout root. bind checks the edit text first and then the layout, throwing on the
 * first absent id, so both references are always set on a returned object.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemFormInputTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText formInputText;

  @NonNull
  public final TextInputLayout formLayoutText;

  private RvItemFormInputTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText formInputText, @NonNull TextInputLayout formLayoutText) {
    this.rootView = rootView;
    this.formInputText = formInputText;
    this.formLayoutText = formLayoutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with false the inflater returns the layout's
    // root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.rv_item_form_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormInputTextBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.form_input_text;
      TextInputEditText formInputText = ViewBindings.findChildViewById(rootView, id);
      if (formInputText == null) {
        break missingId;
      }

      // Checked after the edit text, so if both ids are absent the error names form_input_text,
      // not this one.
      id = R.id.form_layout_text;
      TextInputLayout formLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (formLayoutText == null) {
        break missingId;
      }

      return new RvItemFormInputTextBinding((ConstraintLayout) rootView, formInputText,
          formLayoutText);
    }
    // Only reached through a break; the resource name of id tells which of the two views is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
