/*
 * Gives typed access to the single required TextView of the rv_item_form_delete_profile_collapsed
 * layout under a LinearLayout root. inflate builds the layout without attaching, adds it to the
 * parent if asked, and calls bind, which finds the text by ID or throws naming that ID.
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

public final class RvItemFormDeleteProfileCollapsedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView despite the button in its ID; only TextView methods are available on it without a
   * cast.
   */
  @NonNull
  public final TextView formTextButton;

  private RvItemFormDeleteProfileCollapsedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formTextButton) {
    this.rootView = rootView;
    this.formTextButton = formTextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormDeleteProfileCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormDeleteProfileCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.rv_item_form_delete_profile_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormDeleteProfileCollapsedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With one required view, the exception can only ever name form_text_button.
    missingId: {
      id = R.id.form_text_button;
      TextView formTextButton = ViewBindings.findChildViewById(rootView, id);
      if (formTextButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the lookup succeeds; a root of another type throws
      // ClassCastException.
      return new RvItemFormDeleteProfileCollapsedBinding((LinearLayout) rootView, formTextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
