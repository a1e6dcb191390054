/*
 * Holds typed references to the views of the fragment_manual_input layout, so a fragment can reach
 * them without doing its own lookups. Both inflate overloads end in bind, and bind can also be
 * called on a root that was inflated elsewhere. bind finds seven child views by ID in a fixed
 * order and builds the object only after all of them are found. The first absent view stops the
 * search with a NullPointerException that names its resource, and the root must be a
 * ConstraintLayout because bind casts it to one.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentManualInputBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final MaterialButton manualInputButton;

  @NonNull
  public final TextInputLayout manualInputContainer;

  @NonNull
  public final TextInputEditText manualInputEditText;

  @NonNull
  public final MaterialButton permissionButton;

  @NonNull
  public final TextView permissionHint;

  @NonNull
  public final ConstraintLayout permissionHintContainer;

  /**
   * Private, so every instance comes from bind after each reference has been found non-null.
   */
  private FragmentManualInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView inputHint,
      @NonNull MaterialButton manualInputButton, @NonNull TextInputLayout manualInputContainer,
      @NonNull TextInputEditText manualInputEditText, @NonNull MaterialButton permissionButton,
      @NonNull TextView permissionHint, @NonNull ConstraintLayout permissionHintContainer) {
    this.rootView = rootView;
    this.inputHint = inputHint;
    this.manualInputButton = manualInputButton;
    this.manualInputContainer = manualInputContainer;
    this.manualInputEditText = manualInputEditText;
    this.permissionButton = permissionButton;
    this.permissionHint = permissionHint;
    this.permissionHintContainer = permissionHintContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build the root's layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here, and parent only supplies layout params while the
    // addView below does the attaching. If attachToParent is true while parent is null, that
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_manual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualInputBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw after it, and only a
    // complete set returns from inside.
    missingId: {
      id = R.id.input_hint;
      // findChildViewById searches below the root, not the root itself, and its generic result is
      // cast to the declared type, so a view of another class under this ID throws
      // ClassCastException.
      TextView inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = R.id.manual_input_button;
      MaterialButton manualInputButton = ViewBindings.findChildViewById(rootView, id);
      if (manualInputButton == null) {
        break missingId;
      }

      id = R.id.manual_input_container;
      TextInputLayout manualInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualInputContainer == null) {
        break missingId;
      }

      id = R.id.manual_input_edit_text;
      TextInputEditText manualInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (manualInputEditText == null) {
        break missingId;
      }

      id = R.id.permission_button;
      MaterialButton permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permission_hint;
      TextView permissionHint = ViewBindings.findChildViewById(rootView, id);
      if (permissionHint == null) {
        break missingId;
      }

      id = R.id.permission_hint_container;
      ConstraintLayout permissionHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionHintContainer == null) {
        break missingId;
      }

      // Even when every lookup succeeds, a root that is not a ConstraintLayout still fails here
      // with ClassCastException.
      return new FragmentManualInputBinding((ConstraintLayout) rootView, inputHint,
          manualInputButton, manualInputContainer, manualInputEditText, permissionButton,
          permissionHint, permissionHintContainer);
    }
    // id still holds the lookup that failed. For example, if only permission_button were absent,
    // the message would carry the full resource name of R.id.permission_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
