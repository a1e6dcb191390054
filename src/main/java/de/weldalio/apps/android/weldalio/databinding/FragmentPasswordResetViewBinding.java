/*
 * Binds the password-reset fragment layout to typed fields. inflate builds the view tree from
 * fragment_password_reset_view and hands its root to bind, which looks up each required child by
 * id and passes them to the private constructor. Instances come only through bind, so each field
 * refers to a view inside the same root that getRoot returns. If any required child is absent,
 * bind throws a NullPointerException naming that id instead of returning a partial binding.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.ui.noContentHint.NoContentView;

public final class FragmentPasswordResetViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadProgressViewBinding loadProgressView;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final TextView userProfilePasswordResetHeadline;

  @NonNull
  public final ImageView userProfilePasswordResetImage;

  @NonNull
  public final TextView userProfilePasswordResetText;

  @NonNull
  public final TextInputEditText userProfileResetPasswordEmailEditText;

  @NonNull
  public final TextInputLayout userProfileResetPasswordEmailTextInputLayout;

  @NonNull
  public final MaterialButton userProfileResetPasswordResetButton;

  /**
   * Private, so bind is the only way to build an instance; it just stores the views that bind has
   * already located and null-checked.
   */
  private FragmentPasswordResetViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadProgressViewBinding loadProgressView, @NonNull NoContentView noContentView,
      @NonNull TextView userProfilePasswordResetHeadline,
      @NonNull ImageView userProfilePasswordResetImage,
      @NonNull TextView userProfilePasswordResetText,
      @NonNull TextInputEditText userProfileResetPasswordEmailEditText,
      @NonNull TextInputLayout userProfileResetPasswordEmailTextInputLayout,
      @NonNull MaterialButton userProfileResetPasswordResetButton) {
    this.rootView = rootView;
    this.loadProgressView = loadProgressView;
    this.noContentView = noContentView;
    this.userProfilePasswordResetHeadline = userProfilePasswordResetHeadline;
    this.userProfilePasswordResetImage = userProfilePasswordResetImage;
    this.userProfilePasswordResetText = userProfilePasswordResetText;
    this.userProfileResetPasswordEmailEditText = userProfileResetPasswordEmailEditText;
    this.userProfileResetPasswordEmailTextInputLayout = userProfileResetPasswordEmailTextInputLayout;
    this.userProfileResetPasswordResetButton = userProfileResetPasswordResetButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordResetViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordResetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attach set to false so the inflater can still derive layout params from
    // it, then attaches by hand below; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_password_reset_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordResetViewBinding bind(@NonNull View rootView) {
    // On the first missing required view, leave the block and report its id.
    int id;
    // id is set before each lookup so that after a break it still holds the id that was not found;
    // for example, if the headline is missing, the first two lookups succeed, id is
    // user_profile_password_reset_headline at the break, and that name goes into the exception.
    missingId: {
      id = R.id.loadProgressView;
      View loadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressView == null) {
        break missingId;
      }
      // Binding the included layout delegates to its own bind, which may throw for views missing
      // inside it.
      LoadProgressViewBinding binding_loadProgressView = LoadProgressViewBinding.bind(loadProgressView);

      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.user_profile_password_reset_headline;
      TextView userProfilePasswordResetHeadline = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePasswordResetHeadline == null) {
        break missingId;
      }

      id = R.id.user_profile_password_reset_image;
      ImageView userProfilePasswordResetImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePasswordResetImage == null) {
        break missingId;
      }

      id = R.id.user_profile_password_reset_text;
      TextView userProfilePasswordResetText = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePasswordResetText == null) {
        break missingId;
      }

      id = R.id.user_profile_reset_password_email_edit_text;
      TextInputEditText userProfileResetPasswordEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (userProfileResetPasswordEmailEditText == null) {
        break missingId;
      }

      id = R.id.user_profile_reset_password_email_text_input_layout;
      TextInputLayout userProfileResetPasswordEmailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userProfileResetPasswordEmailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.user_profile_reset_password_reset_button;
      MaterialButton userProfileResetPasswordResetButton = ViewBindings.findChildViewById(rootView, id);
      if (userProfileResetPasswordResetButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentPasswordResetViewBinding((RelativeLayout) rootView, binding_loadProgressView,
          noContentView, userProfilePasswordResetHeadline, userProfilePasswordResetImage,
          userProfilePasswordResetText, userProfileResetPasswordEmailEditText,
          userProfileResetPasswordEmailTextInputLayout, userProfileResetPasswordResetButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
