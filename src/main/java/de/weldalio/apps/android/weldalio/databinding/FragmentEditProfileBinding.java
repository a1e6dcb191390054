/*
 * Inflates or wraps the edit-profile layout: a ConstraintLayout root holding a RecyclerView and an
 * unsubscribe overlay, which is made of a nested ConstraintLayout, a TextView and two
 * MaterialButtons. Each inflate overload ends in bind. bind resolves the five children by ID in
 * declaration order, then either returns a binding with every field non-null or throws
 * NullPointerException naming the first one missing.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView editProfileRecyclerView;

  @NonNull
  public final MaterialButton overlayUnsubscribeCancel;

  @NonNull
  public final MaterialButton overlayUnsubscribeConfirm;

  /**
   * Container of the overlay views, yet its children are found by searching from the root, not
   * from this layout.
   */
  @NonNull
  public final ConstraintLayout overlayUnsubscribeNewsletter;

  @NonNull
  public final TextView overlayUnsubscribeText;

  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView editProfileRecyclerView,
      @NonNull MaterialButton overlayUnsubscribeCancel,
      @NonNull MaterialButton overlayUnsubscribeConfirm,
      @NonNull ConstraintLayout overlayUnsubscribeNewsletter,
      @NonNull TextView overlayUnsubscribeText) {
    this.rootView = rootView;
    this.editProfileRecyclerView = editProfileRecyclerView;
    this.overlayUnsubscribeCancel = overlayUnsubscribeCancel;
    this.overlayUnsubscribeConfirm = overlayUnsubscribeConfirm;
    this.overlayUnsubscribeNewsletter = overlayUnsubscribeNewsletter;
    this.overlayUnsubscribeText = overlayUnsubscribeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes have no parent to build layout
    // parameters from, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters; the first null ends the block
      // with id still naming that view.
      id = R.id.edit_profile_recycler_view;
      RecyclerView editProfileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileRecyclerView == null) {
        break missingId;
      }

      id = R.id.overlay_unsubscribe_cancel;
      MaterialButton overlayUnsubscribeCancel = ViewBindings.findChildViewById(rootView, id);
      if (overlayUnsubscribeCancel == null) {
        break missingId;
      }

      id = R.id.overlay_unsubscribe_confirm;
      MaterialButton overlayUnsubscribeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (overlayUnsubscribeConfirm == null) {
        break missingId;
      }

      id = R.id.overlay_unsubscribe_newsletter;
      ConstraintLayout overlayUnsubscribeNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (overlayUnsubscribeNewsletter == null) {
        break missingId;
      }

      id = R.id.overlay_unsubscribe_text;
      TextView overlayUnsubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (overlayUnsubscribeText == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, editProfileRecyclerView,
          overlayUnsubscribeCancel, overlayUnsubscribeConfirm, overlayUnsubscribeNewsletter,
          overlayUnsubscribeText);
    }
    // Reached only through a break; the message is the fixed prefix followed by the
    // package:id/name form of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
