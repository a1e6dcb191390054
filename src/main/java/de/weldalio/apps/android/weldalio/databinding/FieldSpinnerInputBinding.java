/*
 * Binds the two views of the spinner input layout after that layout has been inflated straight
 * into a parent the caller supplies. inflate adds the layout's content to that parent, and then
 * bind looks the dropdown and its container up under the same parent. The binding's root is
 * therefore the caller's own ViewGroup, not a view created for it.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.weldalio.apps.android.weldalio.R;

/**
 * Layout Binder for a spinner input field.
 */
public final class FieldSpinnerInputBinding implements ViewBinding {
  /**
   * The parent the layout was inflated into; getRoot hands this back, so callers get their own
   * ViewGroup rather than a new view.
   */
  private final View rootView;

  public final AutoCompleteTextView filledExposedDropdown;

  public final TextInputLayout spinnerInputFieldContainer;

  private FieldSpinnerInputBinding(View rootView, AutoCompleteTextView filledExposedDropdown,
      TextInputLayout spinnerInputFieldContainer) {
    this.rootView = rootView;
    this.filledExposedDropdown = filledExposedDropdown;
    this.spinnerInputFieldContainer = spinnerInputFieldContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FieldSpinnerInputBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // If the dropdown is absent, the block is left at once and the error names
    // filled_exposed_dropdown; the container is then never looked up.
    missingId: {
      id = R.id.filled_exposed_dropdown;
      AutoCompleteTextView filledExposedDropdown = ViewBindings.findChildViewById(rootView, id);
      if (filledExposedDropdown == null) {
        break missingId;
      }

      id = R.id.spinner_input_field_container;
      TextInputLayout spinnerInputFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInputFieldContainer == null) {
        break missingId;
      }

      return new FieldSpinnerInputBinding(rootView, filledExposedDropdown,
               spinnerInputFieldContainer);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FieldSpinnerInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is mandatory because the children are attached to it and bind searches it
    // afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent when parent is non-null,
    // which is what lets bind find the children there.
    inflater.inflate(R.layout.field_spinner_input, parent);
    return bind(parent);
  }
}
