/*
 * Binds the product-filter layout to typed fields for its action container, filter list, finish
 * button and gender label. inflate builds the tree from fragment_product_filter_view, and bind
 * looks up all four children in a fixed order. The instance is created only if each child is
 * present; otherwise bind throws a NullPointerException naming the first missing id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentProductFilterViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout productFilterActionContainer;

  @NonNull
  public final RecyclerView productFilterCustomFilters;

  @NonNull
  public final MaterialButton productFilterFinishButton;

  @NonNull
  public final TextView productFilterSelectGenderLabel;

  /**
   * Private, so instances come only from bind, with all four views already found.
   */
  private FragmentProductFilterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout productFilterActionContainer,
      @NonNull RecyclerView productFilterCustomFilters,
      @NonNull MaterialButton productFilterFinishButton,
      @NonNull TextView productFilterSelectGenderLabel) {
    this.rootView = rootView;
    this.productFilterActionContainer = productFilterActionContainer;
    this.productFilterCustomFilters = productFilterCustomFilters;
    this.productFilterFinishButton = productFilterFinishButton;
    this.productFilterSelectGenderLabel = productFilterSelectGenderLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root neither receives layout params from a container nor
    // gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment is done explicitly afterwards and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductFilterViewBinding bind(@NonNull View rootView) {
    // On the first missing required view, leave the block and report its id.
    int id;
    // Because id is set before each lookup, a break leaves it on the missing view; with only the
    // finish button absent, the first two lookups pass and id is product_filter_finish_button at
    // the break.
    missingId: {
      id = R.id.product_filter_action_container;
      LinearLayout productFilterActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (productFilterActionContainer == null) {
        break missingId;
      }

      id = R.id.product_filter_custom_filters;
      RecyclerView productFilterCustomFilters = ViewBindings.findChildViewById(rootView, id);
      if (productFilterCustomFilters == null) {
        break missingId;
      }

      id = R.id.product_filter_finish_button;
      MaterialButton productFilterFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (productFilterFinishButton == null) {
        break missingId;
      }

      id = R.id.product_filter_select_gender_label;
      TextView productFilterSelectGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (productFilterSelectGenderLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new FragmentProductFilterViewBinding((ConstraintLayout) rootView,
          productFilterActionContainer, productFilterCustomFilters, productFilterFinishButton,
          productFilterSelectGenderLabel);
    }
    // Only reached through a break, turning the remembered id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
