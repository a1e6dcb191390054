/*
 * Wraps the rv_item_form_button layout, a LinearLayout root with two MaterialButtons, in typed
 * fields. The inflate overloads create the root without attaching it, add it to the parent only
 * when the flag asks for it, and then call bind, which resolves both buttons by ID in a fixed
 * order and throws naming the first one not found.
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

public final class RvItemFormButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from form_item_button_button; the second field, formItemButtonCancel, comes from
   * form_item_button_cancel.
   */
  @NonNull
  public final MaterialButton formItemButtonButton;

  @NonNull
  public final MaterialButton formItemButtonCancel;

  private RvItemFormButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton formItemButtonButton, @NonNull MaterialButton formItemButtonCancel) {
    this.rootView = rootView;
    this.formItemButtonButton = formItemButtonButton;
    this.formItemButtonCancel = formItemButtonCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to inflate so attachment happens only through addView; parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.rv_item_form_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // form_item_button_button is searched before the cancel button, so its ID is reported when
      // both are absent.
      id = R.id.form_item_button_button;
      MaterialButton formItemButtonButton = ViewBindings.findChildViewById(rootView, id);
      if (formItemButtonButton == null) {
        break missingId;
      }

      id = R.id.form_item_button_cancel;
      MaterialButton formItemButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (formItemButtonCancel == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once the buttons are found.
      return new RvItemFormButtonBinding((LinearLayout) rootView, formItemButtonButton,
          formItemButtonCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
