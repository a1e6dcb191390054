/*
 * Binds the app bar layout, a LinearLayout holding an AppBarLayout, a MaterialToolbar and an
 * included base controller section. bind finds the included section by id and passes it to
 * FragmentBaseControllerBinding.bind. That nested binding is kept as a field, so its background
 * and container are reached through it. inflate builds the tree from fragment_appbar_layout and
 * always goes through bind.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import de.weldalio.apps.android.weldalio.R;

/**
 * View binding for a layout with an app bar, a toolbar and the base controller content.
 */
public final class FragmentAppbarLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appbar;

  /**
   * Nested binding whose root is the view found under the fragmentBaseController id.
   */
  public final FragmentBaseControllerBinding fragmentBaseController;

  public final MaterialToolbar toolbar;

  private FragmentAppbarLayoutBinding(LinearLayout rootView, AppBarLayout appbar,
      FragmentBaseControllerBinding fragmentBaseController, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fragmentBaseController = fragmentBaseController;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAppbarLayoutBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The included section is fetched as a plain View because its own binding checks its type
      // and children.
      id = R.id.fragmentBaseController;
      View fragmentBaseController = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBaseController == null) {
        break missingId;
      }
      // A failure inside the nested bind reports the nested id, such as background, not
      // fragmentBaseController, and stops before the toolbar is looked up.
      FragmentBaseControllerBinding binding_fragmentBaseController = FragmentBaseControllerBinding.bind(fragmentBaseController);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new FragmentAppbarLayoutBinding((LinearLayout) rootView, appbar,
          binding_fragmentBaseController, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentAppbarLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAppbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_appbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
