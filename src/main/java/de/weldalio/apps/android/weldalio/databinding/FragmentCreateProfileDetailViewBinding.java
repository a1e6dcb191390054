/*
 * Binds the create profile detail layout, a FrameLayout root around one RecyclerView. bind
 * requires that single child and then casts the root. inflate builds the tree, adds it to the
 * parent when asked, and returns bind's result.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

/**
 * View binding for the create profile detail layout.
 */
public final class FragmentCreateProfileDetailViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The only child looked up; without it no binding is created.
   */
  public final RecyclerView createProfileDetailRecyclerView;

  private FragmentCreateProfileDetailViewBinding(FrameLayout rootView,
      RecyclerView createProfileDetailRecyclerView) {
    this.rootView = rootView;
    this.createProfileDetailRecyclerView = createProfileDetailRecyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentCreateProfileDetailViewBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Being the sole id, this is the only name the missing-view error can carry.
      id = R.id.create_profile_detail_recycler_view;
      RecyclerView createProfileDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (createProfileDetailRecyclerView == null) {
        break missingId;
      }

      // A root of another class than FrameLayout throws ClassCastException here, after the
      // RecyclerView was found.
      return new FragmentCreateProfileDetailViewBinding((FrameLayout) rootView,
          createProfileDetailRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentCreateProfileDetailViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCreateProfileDetailViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attachment happens through
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_profile_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
