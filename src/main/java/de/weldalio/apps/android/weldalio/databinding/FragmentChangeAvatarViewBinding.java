/*
 * Binds the change avatar layout: a ConstraintLayout root with cancel, confirm and delete buttons
 * and a message text. bind looks the buttons and the message up by id and stores the root a second
 * time as changeAvatarLayout, so getRoot and that field return the same view. A missing child
 * yields a NullPointerException naming its id. The inflate overloads only build the tree before
 * delegating to bind.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

/**
 * View binding for the change avatar layout.
 */
public final class FragmentChangeAvatarViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton changeAvatarCancel;

  public final MaterialButton changeAvatarConfirm;

  public final MaterialButton changeAvatarDelete;

  /**
   * Same object as rootView, not a separate child view.
   */
  public final ConstraintLayout changeAvatarLayout;

  public final TextView changeAvatarMessage;

  private FragmentChangeAvatarViewBinding(ConstraintLayout rootView,
      MaterialButton changeAvatarCancel, MaterialButton changeAvatarConfirm,
      MaterialButton changeAvatarDelete, ConstraintLayout changeAvatarLayout,
      TextView changeAvatarMessage) {
    this.rootView = rootView;
    this.changeAvatarCancel = changeAvatarCancel;
    this.changeAvatarConfirm = changeAvatarConfirm;
    this.changeAvatarDelete = changeAvatarDelete;
    this.changeAvatarLayout = changeAvatarLayout;
    this.changeAvatarMessage = changeAvatarMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentChangeAvatarViewBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups go cancel, confirm, delete, message; with all three buttons present but no
      // message, the error names change_avatar_message.
      id = R.id.change_avatar_cancel;
      MaterialButton changeAvatarCancel = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarCancel == null) {
        break missingId;
      }

      id = R.id.change_avatar_confirm;
      MaterialButton changeAvatarConfirm = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarConfirm == null) {
        break missingId;
      }

      id = R.id.change_avatar_delete;
      MaterialButton changeAvatarDelete = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarDelete == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, so this cast is the first type check on
      // it. A root of another class throws ClassCastException before the message lookup.
      ConstraintLayout changeAvatarLayout = (ConstraintLayout) rootView;

      id = R.id.change_avatar_message;
      TextView changeAvatarMessage = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarMessage == null) {
        break missingId;
      }

      return new FragmentChangeAvatarViewBinding((ConstraintLayout) rootView, changeAvatarCancel,
          changeAvatarConfirm, changeAvatarDelete, changeAvatarLayout, changeAvatarMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentChangeAvatarViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentChangeAvatarViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; attachment happens only through addView, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
