/*
 * Binds the single SpinnerInputField of one inflated layout to a typed field under a LinearLayout
 * root. bind throws if the spinner id is absent, so any returned object holds it.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.ui.forms.spinner.SpinnerInputField;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemFormSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor; a view found under form_spinner that is not a SpinnerInputField
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final SpinnerInputField formSpinner;

  private RvItemFormSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull SpinnerInputField formSpinner) {
    this.rootView = rootView;
    this.formSpinner = formSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params and returns the layout's root, since
    // attaching is handled on the next lines.
    View root = inflater.inflate(R.layout.rv_item_form_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormSpinnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.form_spinner;
      SpinnerInputField formSpinner = ViewBindings.findChildViewById(rootView, id);
      if (formSpinner == null) {
        break missingId;
      }

      return new RvItemFormSpinnerBinding((LinearLayout) rootView, formSpinner);
    }
    // id can only be form_spinner here, the one id the block checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
