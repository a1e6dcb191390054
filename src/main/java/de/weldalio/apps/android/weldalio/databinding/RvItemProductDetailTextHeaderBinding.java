/*
 * Binds the rv_item_product_detail_text_header layout, a ConstraintLayout root holding an
 * ImageButton and a title TextView. bind exposes the root twice: once privately through getRoot
 * and once as the public container field. Those two are the same object. Only the button and the
 * title are looked up by id, and if either is missing bind throws an exception naming it.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * container and rootView always point to one object, so changes made through either, such as
 * padding or click listeners, show on both.
 */
public final class RvItemProductDetailTextHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton expandButton;

  @NonNull
  public final TextView title;

  private RvItemProductDetailTextHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageButton expandButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.expandButton = expandButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductDetailTextHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no LayoutParams come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductDetailTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for LayoutParams but without attaching; the optional addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_item_product_detail_text_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductDetailTextHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is the container, so it needs no lookup and can never be reported missing;
      // this cast runs before any id check, so a root of the wrong type fails with
      // ClassCastException first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Checked before the title, so when both are missing the message names expand_button.
      id = R.id.expand_button;
      ImageButton expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast repeats the one above on the same object; rootView and container end up
      // identical.
      return new RvItemProductDetailTextHeaderBinding((ConstraintLayout) rootView, container,
          expandButton, title);
    }
    // Only expand_button or title can reach this point, since container has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
