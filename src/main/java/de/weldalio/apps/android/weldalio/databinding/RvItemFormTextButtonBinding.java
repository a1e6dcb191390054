/*
 * Inflates or wraps the rv_item_form_text_button layout: a LinearLayout root holding one required
 * TextView, found by form_text_button. inflate delegates to bind, which throws if that child is
 * missing, so every instance holds both views.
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

public final class RvItemFormTextButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formTextButton;

  private RvItemFormTextButtonBinding(@NonNull LinearLayout rootView,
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
  public static RvItemFormTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView attaches the root, not the inflater. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.rv_item_form_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormTextButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.form_text_button;
      TextView formTextButton = ViewBindings.findChildViewById(rootView, id);
      if (formTextButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RvItemFormTextButtonBinding((LinearLayout) rootView, formTextButton);
    }
    // There is only one lookup, so id here is always R.id.form_text_button. getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
