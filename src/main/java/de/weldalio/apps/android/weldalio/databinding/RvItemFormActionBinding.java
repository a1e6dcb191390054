/*
 * Binds the rv_item_form_action layout, a LinearLayout root holding an image and a text, to typed
 * fields. The inflate overloads either leave the new root detached or add it to the given parent
 * after inflation, and both end in bind, which finds the two children by ID, throws naming the
 * first one missing, and otherwise casts the root and builds the binding.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemFormActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView formActionImage;

  @NonNull
  public final TextView formActionText;

  private RvItemFormActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView formActionImage, @NonNull TextView formActionText) {
    this.rootView = rootView;
    this.formActionImage = formActionImage;
    this.formActionText = formActionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, with no parent consulted for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the flag only controls the addView call, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.rv_item_form_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormActionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // form_action_image is checked before form_action_text, so that ID is the one reported when
    // both are absent.
    missingId: {
      id = R.id.form_action_image;
      ImageView formActionImage = ViewBindings.findChildViewById(rootView, id);
      if (formActionImage == null) {
        break missingId;
      }

      id = R.id.form_action_text;
      TextView formActionText = ViewBindings.findChildViewById(rootView, id);
      if (formActionText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a LinearLayout then fails the
      // cast with ClassCastException.
      return new RvItemFormActionBinding((LinearLayout) rootView, formActionImage, formActionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
