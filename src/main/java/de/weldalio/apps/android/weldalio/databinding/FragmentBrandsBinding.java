/*
 * Binds the brands screen: a CoordinatorLayout with an app bar, a RecyclerView, a chip group with
 * two filter chips, and two included sections that get their own bindings. bind checks seven ids
 * in order and builds the nested LoadProgressViewBinding and ViewSelectCustomerGroupBinding from
 * the views it finds, so a caller reaches everything through one object. The two inflate overloads
 * differ only in whether a parent supplies layout params and receives the root.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.weldalio.apps.android.weldalio.R;

/**
 * View binding for the brands list with its customer group filter chips.
 */
public final class FragmentBrandsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout brandsAppbar;

  public final RecyclerView brandsRecyclerView;

  /**
   * Each chip is bound as its own field next to the group field, so callers can reach a chip
   * without going through the group.
   */
  public final Chip customerGroupFilterFemale;

  public final ChipGroup customerGroupFilterGroup;

  public final Chip customerGroupFilterMale;

  /**
   * Nested binding built from the view with id loadProgressView.
   */
  public final LoadProgressViewBinding loadProgressView;

  public final ViewSelectCustomerGroupBinding selectCustomerGroup;

  private FragmentBrandsBinding(CoordinatorLayout rootView, AppBarLayout brandsAppbar,
      RecyclerView brandsRecyclerView, Chip customerGroupFilterFemale,
      ChipGroup customerGroupFilterGroup, Chip customerGroupFilterMale,
      LoadProgressViewBinding loadProgressView, ViewSelectCustomerGroupBinding selectCustomerGroup) {
    this.rootView = rootView;
    this.brandsAppbar = brandsAppbar;
    this.brandsRecyclerView = brandsRecyclerView;
    this.customerGroupFilterFemale = customerGroupFilterFemale;
    this.customerGroupFilterGroup = customerGroupFilterGroup;
    this.customerGroupFilterMale = customerGroupFilterMale;
    this.loadProgressView = loadProgressView;
    this.selectCustomerGroup = selectCustomerGroup;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentBrandsBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Order matters for the error: with the app bar and list present but the female chip
      // missing, the message names customer_group_filter_female and the remaining four ids are not
      // searched.
      id = R.id.brands_appbar;
      AppBarLayout brandsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (brandsAppbar == null) {
        break missingId;
      }

      id = R.id.brands_recycler_view;
      RecyclerView brandsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (brandsRecyclerView == null) {
        break missingId;
      }

      id = R.id.customer_group_filter_female;
      Chip customerGroupFilterFemale = ViewBindings.findChildViewById(rootView, id);
      if (customerGroupFilterFemale == null) {
        break missingId;
      }

      id = R.id.customer_group_filter_group;
      ChipGroup customerGroupFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (customerGroupFilterGroup == null) {
        break missingId;
      }

      id = R.id.customer_group_filter_male;
      Chip customerGroupFilterMale = ViewBindings.findChildViewById(rootView, id);
      if (customerGroupFilterMale == null) {
        break missingId;
      }

      id = R.id.loadProgressView;
      // Included sections are fetched as plain View, and the nested bind decides what they must
      // contain.
      View loadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressView == null) {
        break missingId;
      }
      // The nested bind runs before selectCustomerGroup is looked up, so any exception it throws
      // ends binding here.
      LoadProgressViewBinding binding_loadProgressView = LoadProgressViewBinding.bind(loadProgressView);

      id = R.id.selectCustomerGroup;
      View selectCustomerGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectCustomerGroup == null) {
        break missingId;
      }
      ViewSelectCustomerGroupBinding binding_selectCustomerGroup = ViewSelectCustomerGroupBinding.bind(selectCustomerGroup);

      // The root is cast to CoordinatorLayout only after every lookup succeeds, so a missing id is
      // reported before a wrong root type.
      return new FragmentBrandsBinding((CoordinatorLayout) rootView, brandsAppbar,
          brandsRecyclerView, customerGroupFilterFemale, customerGroupFilterGroup,
          customerGroupFilterMale, binding_loadProgressView, binding_selectCustomerGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentBrandsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBrandsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so parent only contributes layout params; addView below performs
    // attachment and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
