/*
 * Binds the product-detail layout to typed fields, covering its two recycler views, like button,
 * variant tag, progress views, no-content view and an included close-button bar. inflate builds
 * the tree from fragment_product_detail_view18 and passes the root to bind, which checks eleven
 * children in a fixed order and creates the instance only when all are found. Two of the fields
 * hold nested bindings for included layouts rather than views. The first absent child makes bind
 * throw a NullPointerException carrying that child's resource name.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.ui.noContentHint.NoContentView;

public final class FragmentProductDetailView18Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View calculateImageSizeDummy;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Nested binding around the child found under R.id.loadProgressView, created by
   * LoadProgressViewBinding.bind.
   */
  @NonNull
  public final LoadProgressViewBinding loadProgressView;

  @NonNull
  public final NoContentView productDetailNoContentView;

  @NonNull
  public final RecyclerView productDetailRecyclerView;

  @NonNull
  public final AppCompatImageButton productItemLikeButton;

  @NonNull
  public final RecyclerView productItemProductVariantRecyclerView;

  @NonNull
  public final TextView productItemVariantTag;

  @NonNull
  public final ContentLoadingProgressBar progressIndicator;

  /**
   * Typed as RelativeLayout; the generic lookup in bind is assigned to that type, so a different
   * view class under R.id.scroll_view would fail with ClassCastException.
   */
  @NonNull
  public final RelativeLayout scrollView;

  @NonNull
  public final TransparentBarCloseButtonBinding transparentBarCloseButton;

  /**
   * Private; only bind constructs instances, after every required child has been found.
   */
  private FragmentProductDetailView18Binding(@NonNull ConstraintLayout rootView,
      @NonNull View calculateImageSizeDummy, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LoadProgressViewBinding loadProgressView,
      @NonNull NoContentView productDetailNoContentView,
      @NonNull RecyclerView productDetailRecyclerView,
      @NonNull AppCompatImageButton productItemLikeButton,
      @NonNull RecyclerView productItemProductVariantRecyclerView,
      @NonNull TextView productItemVariantTag,
      @NonNull ContentLoadingProgressBar progressIndicator, @NonNull RelativeLayout scrollView,
      @NonNull TransparentBarCloseButtonBinding transparentBarCloseButton) {
    this.rootView = rootView;
    this.calculateImageSizeDummy = calculateImageSizeDummy;
    this.coordinatorLayout = coordinatorLayout;
    this.loadProgressView = loadProgressView;
    this.productDetailNoContentView = productDetailNoContentView;
    this.productDetailRecyclerView = productDetailRecyclerView;
    this.productItemLikeButton = productItemLikeButton;
    this.productItemProductVariantRecyclerView = productItemProductVariantRecyclerView;
    this.productItemVariantTag = productItemVariantTag;
    this.progressIndicator = progressIndicator;
    this.scrollView = scrollView;
    this.transparentBarCloseButton = transparentBarCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailView18Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailView18Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is handed to the inflater only for layout params; the explicit addView below performs
    // any attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_detail_view18, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailView18Binding bind(@NonNull View rootView) {
    // On the first missing required view, leave the block and report its id.
    int id;
    // id always holds the lookup in progress, so a break leaves the missing view's id behind; if
    // the like button were absent, the first five lookups pass and the message names
    // product_item_like_button.
    missingId: {
      id = R.id.calculate_image_size_dummy;
      View calculateImageSizeDummy = ViewBindings.findChildViewById(rootView, id);
      if (calculateImageSizeDummy == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.loadProgressView;
      View loadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressView == null) {
        break missingId;
      }
      // The included layout is bound through its own bind, which may throw for a view missing
      // inside it before this method continues.
      LoadProgressViewBinding binding_loadProgressView = LoadProgressViewBinding.bind(loadProgressView);

      id = R.id.product_detail_no_content_view;
      NoContentView productDetailNoContentView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailNoContentView == null) {
        break missingId;
      }

      id = R.id.product_detail_recycler_view;
      RecyclerView productDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.product_item_like_button;
      AppCompatImageButton productItemLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (productItemLikeButton == null) {
        break missingId;
      }

      // Uses the same id as the variant recycler view in the image-detail layout; each binding
      // resolves it only within its own root.
      id = R.id.product_item_product_variant_recycler_view;
      RecyclerView productItemProductVariantRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productItemProductVariantRecyclerView == null) {
        break missingId;
      }

      id = R.id.product_item_variant_tag;
      TextView productItemVariantTag = ViewBindings.findChildViewById(rootView, id);
      if (productItemVariantTag == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ContentLoadingProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      RelativeLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.transparentBarCloseButton;
      View transparentBarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (transparentBarCloseButton == null) {
        break missingId;
      }
      // Same nesting as the progress view: the close bar's found child is wrapped in its own
      // binding.
      TransparentBarCloseButtonBinding binding_transparentBarCloseButton = TransparentBarCloseButtonBinding.bind(transparentBarCloseButton);

      // The cast needs the root to be a ConstraintLayout; any other root fails with
      // ClassCastException.
      return new FragmentProductDetailView18Binding((ConstraintLayout) rootView,
          calculateImageSizeDummy, coordinatorLayout, binding_loadProgressView,
          productDetailNoContentView, productDetailRecyclerView, productItemLikeButton,
          productItemProductVariantRecyclerView, productItemVariantTag, progressIndicator,
          scrollView, binding_transparentBarCloseButton);
    }
    // Reached only after a break; getResourceName converts the remembered id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
