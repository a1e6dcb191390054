/*
 * Binds the base controller layout, a FrameLayout whose only looked-up child is the background
 * image. The root frame is stored twice, as the root and as baseFragmentContainer, so both fields
 * refer to the same view.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

/**
 * View binding for the base controller layout; the root frame is also the fragment container.
 */
public final class FragmentBaseControllerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView background;

  public final FrameLayout baseFragmentContainer;

  private FragmentBaseControllerBinding(FrameLayout rootView, ImageView background,
      FrameLayout baseFragmentContainer) {
    this.rootView = rootView;
    this.background = background;
    this.baseFragmentContainer = baseFragmentContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBaseControllerBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // Only background can be missing, so it is the only id the error can name.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself; a root that is not a
      // FrameLayout fails here with ClassCastException rather than a missing-view error.
      FrameLayout baseFragmentContainer = (FrameLayout) rootView;

      return new FragmentBaseControllerBinding((FrameLayout) rootView, background,
          baseFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentBaseControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBaseControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When this section is bound from an outer layout, as FragmentAppbarLayoutBinding does, this
    // inflate is skipped and bind receives the included view instead.
    View root = inflater.inflate(R.layout.fragment_base_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
