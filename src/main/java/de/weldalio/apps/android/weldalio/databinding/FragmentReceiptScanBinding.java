/*
 * Inflates the fragment_receipt_scan layout and binds its camera PreviewView, overlay image, two
 * pane views and the scan overlay container under a ConstraintLayout root. inflate builds the tree
 * and calls bind, which looks up the five views in order. The binding is built only if all of them
 * exist; otherwise bind throws a NullPointerException naming the first missing id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentReceiptScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final View paneBottom;

  @NonNull
  public final View paneTop;

  @NonNull
  public final ConstraintLayout scanOverlay;

  /**
   * Only reachable from bind, after every lookup passed.
   */
  private FragmentReceiptScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraView, @NonNull ImageView overlayImage, @NonNull View paneBottom,
      @NonNull View paneTop, @NonNull ConstraintLayout scanOverlay) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.overlayImage = overlayImage;
    this.paneBottom = paneBottom;
    this.paneTop = paneTop;
    this.scanOverlay = scanOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root; addView attaches it
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_receipt_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.camera_view;
      PreviewView cameraView = (PreviewView) ViewBindings.findChildViewById(rootView, R.id.camera_view);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.overlay_image;
      ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.overlay_image);
      if (overlayImage == null) {
        break missingId;
      }

      // paneBottom and paneTop stay plain Views without a cast, so any view type with these ids
      // passes.
      id = R.id.pane_bottom;
      View paneBottom = ViewBindings.findChildViewById(rootView, R.id.pane_bottom);
      if (paneBottom == null) {
        break missingId;
      }

      id = R.id.pane_top;
      View paneTop = ViewBindings.findChildViewById(rootView, R.id.pane_top);
      if (paneTop == null) {
        break missingId;
      }

      id = R.id.scan_overlay;
      ConstraintLayout scanOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.scan_overlay);
      if (scanOverlay == null) {
        break missingId;
      }

      // rootView is cast only after all five lookups; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentReceiptScanBinding((ConstraintLayout) rootView, cameraView, overlayImage,
          paneBottom, paneTop, scanOverlay);
    }
    // id holds the id of the view whose lookup returned null, because each id is assigned just
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
