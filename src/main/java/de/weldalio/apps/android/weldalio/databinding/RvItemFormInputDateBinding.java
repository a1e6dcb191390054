/*
 * Binds the one DateInputField of an inflated layout to a typed field under a LinearLayout root.
 * bind throws if that id is absent, so any returned object holds the field.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.ui.forms.date.DateInputField;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemFormInputDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DateInputField, so a view with this id of another class fails with ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final DateInputField formInputDate;

  private RvItemFormInputDateBinding(@NonNull LinearLayout rootView,
      @NonNull DateInputField formInputDate) {
    this.rootView = rootView;
    this.formInputDate = formInputDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormInputDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormInputDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_form_input_date, parent, false);
    if (attachToParent) {
      // Adding is done here rather than by the inflater, so a null parent with attachToParent true
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormInputDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.form_input_date;
      DateInputField formInputDate = ViewBindings.findChildViewById(rootView, id);
      if (formInputDate == null) {
        break missingId;
      }

      return new RvItemFormInputDateBinding((LinearLayout) rootView, formInputDate);
    }
    // id still holds form_input_date, the only id checked, when this is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
