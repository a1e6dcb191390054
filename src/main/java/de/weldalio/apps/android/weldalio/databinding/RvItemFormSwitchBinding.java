/*
 * Binds one inflated layout's three TextViews and SwitchMaterial to typed fields under a
 * ConstraintLayout root. inflate creates the layout and passes it to bind, which looks the four
 * ids up in a fixed order and throws on the first absent one, so a returned object holds all four
 * views.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemFormSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView formSwitchDescription;

  @NonNull
  public final TextView formSwitchError;

  @NonNull
  public final SwitchMaterial formSwitchSwitch;

  @NonNull
  public final TextView formSwitchTitle;

  private RvItemFormSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView formSwitchDescription, @NonNull TextView formSwitchError,
      @NonNull SwitchMaterial formSwitchSwitch, @NonNull TextView formSwitchTitle) {
    this.rootView = rootView;
    this.formSwitchDescription = formSwitchDescription;
    this.formSwitchError = formSwitchError;
    this.formSwitchSwitch = formSwitchSwitch;
    this.formSwitchTitle = formSwitchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from it while the inflater still
    // returns the layout's root for bind.
    View root = inflater.inflate(R.layout.rv_item_form_switch, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormSwitchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.form_switch_description;
      TextView formSwitchDescription = ViewBindings.findChildViewById(rootView, id);
      if (formSwitchDescription == null) {
        break missingId;
      }

      id = R.id.form_switch_error;
      TextView formSwitchError = ViewBindings.findChildViewById(rootView, id);
      if (formSwitchError == null) {
        break missingId;
      }

      // Reached only after description and error were found; if the switch is absent the error
      // names form_switch_switch, and the title is never looked up.
      id = R.id.form_switch_switch;
      SwitchMaterial formSwitchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (formSwitchSwitch == null) {
        break missingId;
      }

      id = R.id.form_switch_title;
      TextView formSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (formSwitchTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a ConstraintLayout.
      return new RvItemFormSwitchBinding((ConstraintLayout) rootView, formSwitchDescription,
          formSwitchError, formSwitchSwitch, formSwitchTitle);
    }
    // id is the first of the four ids that was not found, shown by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
