/*
 * Binds the fragment_outfits layout to one object holding fifteen views plus a nested
 * LoadProgressViewBinding. The views include an AppBarLayout with a CollapsingToolbarLayout, two
 * AppCompatImageButtons, a media3 PlayerView with an image, a button and a
 * ContentLoadingProgressBar, two lists, an IndefinitePagerIndicator and a few containers. Both
 * inflate overloads end in bind, which walks the IDs in a fixed order and returns only when all
 * sixteen are found. Otherwise bind throws a NullPointerException naming the first missing
 * resource, and it always casts the root to CoordinatorLayout.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.ui.noContentHint.NoContentView;
import de.weldalio.apps.android.weldalio.ui.products18.outfit.NestingRecyclerView;

public final class FragmentOutfitsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a view but a nested binding, built by LoadProgressViewBinding.bind on the view found under
   * R.id.loadProgressView, so its contents are reached through that class's fields.
   */
  @NonNull
  public final LoadProgressViewBinding loadProgressView;

  @NonNull
  public final AppCompatImageButton navUpButton;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final AppBarLayout outfitAppbarLayout;

  @NonNull
  public final PlayerView outfitPlayer;

  @NonNull
  public final ImageButton outfitPlayerButton;

  @NonNull
  public final ImageView outfitPlayerPreview;

  /**
   * Typed as plain View, so any view class under this ID passes the type check.
   */
  @NonNull
  public final View outfitProductBackground;

  @NonNull
  public final ConstraintLayout outfitProductContainer;

  @NonNull
  public final CollapsingToolbarLayout outfitToolbar;

  @NonNull
  public final ContentLoadingProgressBar outfitVideoLoadIndicator;

  @NonNull
  public final RecyclerView outfitsImages;

  @NonNull
  public final NestingRecyclerView outfitsProducts;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final RelativeLayout toolbarReference;

  @NonNull
  public final IndefinitePagerIndicator viewPagerIndicator;

  /**
   * Private, so instances exist only after bind has found all sixteen references.
   */
  private FragmentOutfitsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoadProgressViewBinding loadProgressView,
      @NonNull AppCompatImageButton navUpButton, @NonNull NoContentView noContentView,
      @NonNull AppBarLayout outfitAppbarLayout, @NonNull PlayerView outfitPlayer,
      @NonNull ImageButton outfitPlayerButton, @NonNull ImageView outfitPlayerPreview,
      @NonNull View outfitProductBackground, @NonNull ConstraintLayout outfitProductContainer,
      @NonNull CollapsingToolbarLayout outfitToolbar,
      @NonNull ContentLoadingProgressBar outfitVideoLoadIndicator,
      @NonNull RecyclerView outfitsImages, @NonNull NestingRecyclerView outfitsProducts,
      @NonNull AppCompatImageButton shareButton, @NonNull RelativeLayout toolbarReference,
      @NonNull IndefinitePagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.loadProgressView = loadProgressView;
    this.navUpButton = navUpButton;
    this.noContentView = noContentView;
    this.outfitAppbarLayout = outfitAppbarLayout;
    this.outfitPlayer = outfitPlayer;
    this.outfitPlayerButton = outfitPlayerButton;
    this.outfitPlayerPreview = outfitPlayerPreview;
    this.outfitProductBackground = outfitProductBackground;
    this.outfitProductContainer = outfitProductContainer;
    this.outfitToolbar = outfitToolbar;
    this.outfitVideoLoadIndicator = outfitVideoLoadIndicator;
    this.outfitsImages = outfitsImages;
    this.outfitsProducts = outfitsProducts;
    this.shareButton = shareButton;
    this.toolbarReference = toolbarReference;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutfitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's XML layout params go unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutfitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here, and the addView below does when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_outfits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutfitsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after this block, with id naming the view that was
    // missing.
    missingId: {
      id = R.id.loadProgressView;
      // Fetched as plain View because it is only handed on to the nested binding on the next step.
      View loadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here, so its own checks happen first.
      // Its result, not the found view, is what the constructor receives.
      LoadProgressViewBinding binding_loadProgressView = LoadProgressViewBinding.bind(loadProgressView);

      id = R.id.nav_up_button;
      AppCompatImageButton navUpButton = ViewBindings.findChildViewById(rootView, id);
      if (navUpButton == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.outfit_appbar_layout;
      AppBarLayout outfitAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (outfitAppbarLayout == null) {
        break missingId;
      }

      id = R.id.outfit_player;
      // The layout must declare a media3 PlayerView or subclass under this ID, or the assignment
      // throws ClassCastException.
      PlayerView outfitPlayer = ViewBindings.findChildViewById(rootView, id);
      if (outfitPlayer == null) {
        break missingId;
      }

      id = R.id.outfit_player_button;
      ImageButton outfitPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (outfitPlayerButton == null) {
        break missingId;
      }

      id = R.id.outfit_player_preview;
      ImageView outfitPlayerPreview = ViewBindings.findChildViewById(rootView, id);
      if (outfitPlayerPreview == null) {
        break missingId;
      }

      id = R.id.outfit_product_background;
      View outfitProductBackground = ViewBindings.findChildViewById(rootView, id);
      if (outfitProductBackground == null) {
        break missingId;
      }

      id = R.id.outfit_product_container;
      ConstraintLayout outfitProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (outfitProductContainer == null) {
        break missingId;
      }

      id = R.id.outfit_toolbar;
      CollapsingToolbarLayout outfitToolbar = ViewBindings.findChildViewById(rootView, id);
      if (outfitToolbar == null) {
        break missingId;
      }

      id = R.id.outfit_video_load_indicator;
      // ContentLoadingProgressBar is found and typed like any other view, and it is only checked
      // for presence and type.
      ContentLoadingProgressBar outfitVideoLoadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (outfitVideoLoadIndicator == null) {
        break missingId;
      }

      id = R.id.outfits_images;
      RecyclerView outfitsImages = ViewBindings.findChildViewById(rootView, id);
      if (outfitsImages == null) {
        break missingId;
      }

      id = R.id.outfits_products;
      // NestingRecyclerView is the app's own class, so a plain RecyclerView under this ID would
      // fail the assignment with ClassCastException.
      NestingRecyclerView outfitsProducts = ViewBindings.findChildViewById(rootView, id);
      if (outfitsProducts == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolbar_reference;
      RelativeLayout toolbarReference = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReference == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      // Last lookup, and the IndefinitePagerIndicator comes from a third-party library. Like the
      // others, it is checked only for presence and type.
      IndefinitePagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // Reached only with every view found, and a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new FragmentOutfitsBinding((CoordinatorLayout) rootView, binding_loadProgressView,
          navUpButton, noContentView, outfitAppbarLayout, outfitPlayer, outfitPlayerButton,
          outfitPlayerPreview, outfitProductBackground, outfitProductContainer, outfitToolbar,
          outfitVideoLoadIndicator, outfitsImages, outfitsProducts, shareButton, toolbarReference,
          viewPagerIndicator);
    }
    // For example, if only share_button were absent, all earlier lookups pass and the message
    // carries the full resource name of R.id.share_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
