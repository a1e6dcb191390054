/*
 * Binds the two MaterialButtons of one inflated layout, cancel and save, to typed fields under a
 * LinearLayout root. Both inflate overloads end in bind, which finds cancel then save and throws
 * on the first absent id, so a returned object always has both buttons.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemFormSectionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton formSectionButtonCancel;

  @NonNull
  public final MaterialButton formSectionButtonSave;

  private RvItemFormSectionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton formSectionButtonCancel,
      @NonNull MaterialButton formSectionButtonSave) {
    this.rootView = rootView;
    this.formSectionButtonCancel = formSectionButtonCancel;
    this.formSectionButtonSave = formSectionButtonSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormSectionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root then gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormSectionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_form_section_buttons, parent, false);
    if (attachToParent) {
      // Manual attach; it throws NullPointerException if parent is null while attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormSectionButtonsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.form_section_button_cancel;
      MaterialButton formSectionButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (formSectionButtonCancel == null) {
        break missingId;
      }

      // With cancel present but save absent, id is form_section_button_save when the break runs,
      // and the error names it.
      id = R.id.form_section_button_save;
      MaterialButton formSectionButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (formSectionButtonSave == null) {
        break missingId;
      }

      return new RvItemFormSectionButtonsBinding((LinearLayout) rootView,
          formSectionButtonCancel, formSectionButtonSave);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
