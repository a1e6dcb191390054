/*
 * Gives typed access to the seven required views of the popup_push_workflow_view layout. Inflating
 * always goes into a caller-given parent, and bind then runs on that parent, which also becomes
 * the root that getRoot returns. Construction is private and reached only from bind, which checks
 * every ID in a fixed order and throws naming the first absent one, so no binding exists with a
 * null field.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupPushWorkflowViewBinding implements ViewBinding {
  /**
   * Holds the view handed to bind; when the binding comes from inflate, this is the parent the
   * layout was added to, not a view the layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView textView;

  private PopupPushWorkflowViewBinding(@NonNull View rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageButton closeButton,
      @NonNull LinearLayout content, @NonNull TextView headlineTextView,
      @NonNull ImageView imageView, @NonNull MaterialButton secondaryButton,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.content = content;
    this.headlineTextView = headlineTextView;
    this.imageView = imageView;
    this.secondaryButton = secondaryButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Ordering matters for diagnostics: id is set before each search, and the first null result
   * jumps past the return, so only the earliest missing view is reported.
   */
  @NonNull
  public static PopupPushWorkflowViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PopupPushWorkflowViewBinding((View) rootView, actionButton, closeButton, content,
          headlineTextView, imageView, secondaryButton, textView);
    }
    // Only reachable by a break. id still names the view that was not found, and getResourceName
    // converts it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupPushWorkflowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflation below always attaches, so a null parent is rejected up front with a
    // NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this overload attach the inflated views to parent. The lookups in bind
    // cover the whole parent, so any earlier child carrying the same ID could be picked up
    // instead.
    inflater.inflate(R.layout.popup_push_workflow_view, parent);
    return bind(parent);
  }
}
