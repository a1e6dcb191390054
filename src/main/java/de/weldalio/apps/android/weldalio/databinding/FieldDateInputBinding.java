/*
 * Binds the field_date_input layout into an existing parent. inflate adds the layout's views
 * straight to parent and then binds parent itself, so getRoot returns that parent rather than a
 * view from the layout. bind requires a TextInputLayout and a TextInputEditText found by id below
 * that root.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.weldalio.apps.android.weldalio.R;

public final class FieldDateInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputLayout dateInputFieldContainer;

  @NonNull
  public final TextInputEditText dateInputFieldText;

  private FieldDateInputBinding(@NonNull View rootView,
      @NonNull TextInputLayout dateInputFieldContainer,
      @NonNull TextInputEditText dateInputFieldText) {
    this.rootView = rootView;
    this.dateInputFieldContainer = dateInputFieldContainer;
    this.dateInputFieldText = dateInputFieldText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, and parent is required because the layout is inflated with
   * attachment to it. A null parent is rejected at once with a NullPointerException.
   */
  @NonNull
  public static FieldDateInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.field_date_input, parent);
    // bind gets parent, not what inflate returned; inflate with attachment returns the parent
    // anyway, so both name the same view.
    return bind(parent);
  }

  @NonNull
  public static FieldDateInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // Checks the container first, then the text field; if both are missing, the error names the
    // container.
    missingId: {
      id = R.id.date_input_field_container;
      TextInputLayout dateInputFieldContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateInputFieldContainer == null) {
        break missingId;
      }

      id = R.id.date_input_field_text;
      TextInputEditText dateInputFieldText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (dateInputFieldText == null) {
        break missingId;
      }

      // The root is kept as a plain View, so unlike the other bindings no cast is needed and any
      // parent type works.
      return new FieldDateInputBinding(rootView, dateInputFieldContainer, dateInputFieldText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
