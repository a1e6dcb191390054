/*
 * Binds the activity_tos_detail layout. The inflate overloads load it and pass the root to bind,
 * which requires six children (a button, a switch, a toolbar and three text views) and hands them
 * to the private constructor. All references are final and non-null once built, and any missing
 * child makes bind throw a NullPointerException naming its id.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import de.weldalio.apps.android.weldalio.R;

public final class ActivityTosDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton tosDetailButton;

  @NonNull
  public final TextView tosDetailMessage;

  @NonNull
  public final SwitchMaterial tosDetailSwitch;

  @NonNull
  public final TextView tosDetailSwitchText;

  @NonNull
  public final TextView tosDetailTitle;

  /**
   * Typed as the Material toolbar class, so the layout must declare that type or a subclass at
   * this id, or the cast in bind fails.
   */
  @NonNull
  public final MaterialToolbar tosDetailToolbar;

  private ActivityTosDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton tosDetailButton, @NonNull TextView tosDetailMessage,
      @NonNull SwitchMaterial tosDetailSwitch, @NonNull TextView tosDetailSwitchText,
      @NonNull TextView tosDetailTitle, @NonNull MaterialToolbar tosDetailToolbar) {
    this.rootView = rootView;
    this.tosDetailButton = tosDetailButton;
    this.tosDetailMessage = tosDetailMessage;
    this.tosDetailSwitch = tosDetailSwitch;
    this.tosDetailSwitchText = tosDetailSwitchText;
    this.tosDetailTitle = tosDetailTitle;
    this.tosDetailToolbar = tosDetailToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTosDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches with addView only when asked, so bind always
   * gets the layout root. Passing true for attachToParent with a null parent throws from addView.
   */
  @NonNull
  public static ActivityTosDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tos_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order button, message, switch, switch text, title, toolbar. A layout
   * missing both the title and the button therefore reports the button.
   */
  @NonNull
  public static ActivityTosDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tos_detail_button;
      MaterialButton tosDetailButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tosDetailButton == null) {
        break missingId;
      }

      id = R.id.tos_detail_message;
      TextView tosDetailMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tosDetailMessage == null) {
        break missingId;
      }

      id = R.id.tos_detail_switch;
      SwitchMaterial tosDetailSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (tosDetailSwitch == null) {
        break missingId;
      }

      id = R.id.tos_detail_switch_text;
      TextView tosDetailSwitchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tosDetailSwitchText == null) {
        break missingId;
      }

      id = R.id.tos_detail_title;
      TextView tosDetailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tosDetailTitle == null) {
        break missingId;
      }

      id = R.id.tos_detail_toolbar;
      MaterialToolbar tosDetailToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (tosDetailToolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups succeeded.
      return new ActivityTosDetailBinding((ConstraintLayout) rootView, tosDetailButton,
          tosDetailMessage, tosDetailSwitch, tosDetailSwitchText, tosDetailTitle, tosDetailToolbar);
    }
    // Turns the int id kept from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
