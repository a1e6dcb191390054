/*
 * Inflates or wraps the create-profile fragment layout and holds typed references to its
 * RelativeLayout root, a RecyclerView, a MaterialToolbar and a nested LoadProgressViewBinding.
 * Both inflate overloads end in bind. bind looks up each required child by ID in a fixed order and
 * throws NullPointerException naming the first one it cannot find. All references are final and
 * set once in the private constructor, so a binding can only come from bind.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentCreateProfileViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and passes it for both.
   */
  @NonNull
  public final RelativeLayout createProfileFragmentView;

  @NonNull
  public final RecyclerView createProfileRecyclerView;

  @NonNull
  public final MaterialToolbar createProfileToolbar;

  /**
   * Nested binding built by LoadProgressViewBinding.bind from the child found under
   * R.id.loadProgressView.
   */
  @NonNull
  public final LoadProgressViewBinding loadProgressView;

  private FragmentCreateProfileViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout createProfileFragmentView,
      @NonNull RecyclerView createProfileRecyclerView,
      @NonNull MaterialToolbar createProfileToolbar,
      @NonNull LoadProgressViewBinding loadProgressView) {
    this.rootView = rootView;
    this.createProfileFragmentView = createProfileFragmentView;
    this.createProfileRecyclerView = createProfileRecyclerView;
    this.createProfileToolbar = createProfileToolbar;
    this.loadProgressView = loadProgressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters and the return
    // value is the layout's own root; attaching, when asked, happens separately through addView.
    View root = inflater.inflate(R.layout.fragment_create_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateProfileViewBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any child
      // lookup runs.
      RelativeLayout createProfileFragmentView = (RelativeLayout) rootView;

      id = R.id.create_profile_recycler_view;
      RecyclerView createProfileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (createProfileRecyclerView == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it holds the ID that failed; for
      // example, a missing toolbar leaves R.id.create_profile_toolbar in id.
      id = R.id.create_profile_toolbar;
      MaterialToolbar createProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (createProfileToolbar == null) {
        break missingId;
      }

      id = R.id.loadProgressView;
      View loadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressView == null) {
        break missingId;
      }
      LoadProgressViewBinding binding_loadProgressView = LoadProgressViewBinding.bind(loadProgressView);

      return new FragmentCreateProfileViewBinding(createProfileFragmentView,
          createProfileFragmentView, createProfileRecyclerView, createProfileToolbar,
          binding_loadProgressView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
