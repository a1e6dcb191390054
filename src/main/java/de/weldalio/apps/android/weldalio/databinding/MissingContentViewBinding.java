/*
 * Puts the missing-content layout's views straight into a caller-supplied parent and binds its
 * button and text view. There is no separate root: inflate attaches the content to parent, then
 * binds parent itself. getRoot therefore returns that parent. bind throws with the first missing
 * ID's name.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MissingContentViewBinding implements ViewBinding {
  /**
   * Stored as plain View, since the root is whatever container the content was inflated into, not
   * a fixed layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton noContentButton;

  @NonNull
  public final TextView noContentText;

  private MissingContentViewBinding(@NonNull View rootView,
      @NonNull MaterialButton noContentButton, @NonNull TextView noContentText) {
    this.rootView = rootView;
    this.noContentButton = noContentButton;
    this.noContentText = noContentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissingContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views to parent.
    inflater.inflate(R.layout.missing_content_view, parent);
    // parent, not the layout, is what gets searched. Any other children of parent with these IDs
    // could be found too.
    return bind(parent);
  }

  @NonNull
  public static MissingContentViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      // Button first, then text. A layout missing both reports no_content_button.
      id = R.id.no_content_button;
      MaterialButton noContentButton = ViewBindings.findChildViewById(rootView, id);
      if (noContentButton == null) {
        break missingId;
      }

      id = R.id.no_content_text;
      TextView noContentText = ViewBindings.findChildViewById(rootView, id);
      if (noContentText == null) {
        break missingId;
      }

      // No cast is needed, so any View type works as the root here.
      return new MissingContentViewBinding(rootView, noContentButton, noContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
