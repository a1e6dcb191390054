/*
 * Wraps the inflated share_id_dialog layout, holding its ConstraintLayout root and one
 * TextInputEditText. The inflate overloads build the tree and pass it to bind, which requires the
 * edit field and otherwise throws a NullPointerException naming it.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import de.weldalio.apps.android.weldalio.R;

@SuppressWarnings("unused")
public final class ShareIdDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText shareIdEditField;

  private ShareIdDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText shareIdEditField) {
    this.rootView = rootView;
    this.shareIdEditField = shareIdEditField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareIdDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.share_id_edit_field;
      // The assignment casts the found view to TextInputEditText, so a different widget under this
      // ID throws ClassCastException rather than the missing-view error.
      TextInputEditText shareIdEditField = ViewBindings.findChildViewById(rootView, id);
      if (shareIdEditField == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws.
      return new ShareIdDialogBinding((ConstraintLayout) rootView, shareIdEditField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareIdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareIdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root that bind expects; adding to the
    // parent happens below, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.share_id_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
