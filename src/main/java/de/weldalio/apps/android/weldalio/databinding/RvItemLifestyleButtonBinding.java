/*
 * Inflates or wraps the rv_item_lifestyle_button layout, exposing its LinearLayout root and the
 * MaterialButton with ID form_lifestyle_button. Both inflate overloads finish in bind, so an
 * instance exists only when that button is present.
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

public final class RvItemLifestyleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton formLifestyleButton;

  private RvItemLifestyleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton formLifestyleButton) {
    this.rootView = rootView;
    this.formLifestyleButton = formLifestyleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLifestyleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLifestyleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches through addView instead. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_lifestyle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLifestyleButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.form_lifestyle_button;
      MaterialButton formLifestyleButton = ViewBindings.findChildViewById(rootView, id);
      if (formLifestyleButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RvItemLifestyleButtonBinding((LinearLayout) rootView, formLifestyleButton);
    }
    // id can only be R.id.form_lifestyle_button here, since there is a single lookup. Its name is
    // resolved from resources for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
