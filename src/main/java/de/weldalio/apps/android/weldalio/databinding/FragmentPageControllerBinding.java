/*
 * Wraps the fragment_page_controller layout, whose root is itself the ViewPager2, so the root and
 * the pager field refer to the same view. Both inflate overloads end in bind, which does no child
 * lookup.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentPageControllerBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 pager;

  private FragmentPageControllerBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, and the addView below attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_page_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ConstantConditions")
  public static FragmentPageControllerBinding bind(@NonNull View rootView) {
    // The parameter is marked NonNull yet checked anyway, and the SuppressWarnings on the method
    // quiets that warning. A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup happens, and a root that is not a ViewPager2 throws ClassCastException here.
    ViewPager2 pager = (ViewPager2) rootView;

    return new FragmentPageControllerBinding((ViewPager2) rootView, pager);
  }
}
