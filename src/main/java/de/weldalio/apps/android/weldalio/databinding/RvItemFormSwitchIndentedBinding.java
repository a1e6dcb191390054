/*
 * Inflates or wraps the rv_item_form_switch_indented layout and exposes its ConstraintLayout root,
 * a SwitchMaterial and a title TextView as final fields. Both inflate overloads end in bind. bind
 * checks that each required child exists beneath the root and builds the instance only if all are
 * found, so a constructed binding never holds a missing view.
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

/**
 * Instances are immutable: the private constructor sets the fields once, and only bind creates
 * instances.
 */
public final class RvItemFormSwitchIndentedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial formSwitchSwitch;

  @NonNull
  public final TextView formSwitchTitle;

  private RvItemFormSwitchIndentedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial formSwitchSwitch, @NonNull TextView formSwitchTitle) {
    this.rootView = rootView;
    this.formSwitchSwitch = formSwitchSwitch;
    this.formSwitchTitle = formSwitchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormSwitchIndentedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormSwitchIndentedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the root is added by
    // addView instead, so parent must then be non-null.
    View root = inflater.inflate(R.layout.rv_item_form_switch_indented, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormSwitchIndentedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RvItemFormSwitchIndentedBinding((ConstraintLayout) rootView, formSwitchSwitch,
          formSwitchTitle);
    }
    // id still holds the last ID tried, so the message names the first missing view. For example,
    // a root without the title gives a name ending in id/form_switch_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
