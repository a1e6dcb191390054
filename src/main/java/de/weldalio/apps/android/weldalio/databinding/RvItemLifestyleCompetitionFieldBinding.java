/*
 * Inflates or wraps the rv_item_lifestyle_competition_field layout and exposes a TextInputEditText
 * together with a TextInputLayout under a ConstraintLayout root. bind resolves the edit text
 * first, then the container, and builds the binding only when both are present. Otherwise it
 * throws, naming the first missing ID.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemLifestyleCompetitionFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText lifeStyleCompetitionField;

  @NonNull
  public final TextInputLayout lifeStyleCompetitionFieldContainer;

  private RvItemLifestyleCompetitionFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText lifeStyleCompetitionField,
      @NonNull TextInputLayout lifeStyleCompetitionFieldContainer) {
    this.rootView = rootView;
    this.lifeStyleCompetitionField = lifeStyleCompetitionField;
    this.lifeStyleCompetitionFieldContainer = lifeStyleCompetitionFieldContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLifestyleCompetitionFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLifestyleCompetitionFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is attached by addView instead,
    // which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.rv_item_lifestyle_competition_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLifestyleCompetitionFieldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The edit text is checked before its container, so a layout missing both reports
    // life_style_competition_field.
    missingId: {
      id = R.id.life_style_competition_field;
      TextInputEditText lifeStyleCompetitionField = ViewBindings.findChildViewById(rootView, id);
      if (lifeStyleCompetitionField == null) {
        break missingId;
      }

      id = R.id.life_style_competition_field_container;
      TextInputLayout lifeStyleCompetitionFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (lifeStyleCompetitionFieldContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RvItemLifestyleCompetitionFieldBinding((ConstraintLayout) rootView,
          lifeStyleCompetitionField, lifeStyleCompetitionFieldContainer);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
