/*
 * Binds the rv_item_form_avatar layout, whose RelativeLayout root holds an ImageView and a
 * CircularImageView from the circularimageview library. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, and hand it to bind. bind requires both
 * children and throws naming the first missing ID, so a binding it returns never has a null field.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mikhaellopez.circularimageview.CircularImageView;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemFormAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView formAvatarButton;

  /**
   * Typed as the library's CircularImageView, so the view in the layout must be that class or a
   * subclass for the assignment in bind to work.
   */
  @NonNull
  public final CircularImageView formAvatarImage;

  private RvItemFormAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView formAvatarButton, @NonNull CircularImageView formAvatarImage) {
    this.rootView = rootView;
    this.formAvatarButton = formAvatarButton;
    this.formAvatarImage = formAvatarImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, and with no parent its layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so layout params can still be taken from parent; a true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.rv_item_form_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormAvatarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // form_avatar_button is looked up first, so it is the ID named when both views are missing.
      id = R.id.form_avatar_button;
      ImageView formAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (formAvatarButton == null) {
        break missingId;
      }

      id = R.id.form_avatar_image;
      CircularImageView formAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (formAvatarImage == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view message.
      return new RvItemFormAvatarBinding((RelativeLayout) rootView, formAvatarButton,
          formAvatarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
