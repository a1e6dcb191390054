/*
 * Binds the banner_double_opt_in layout: a ConstraintLayout root with an action button, a close
 * image button and an info text. inflate loads it and calls bind, which requires all three
 * children and throws a NullPointerException naming the first one missing.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class BannerDoubleOptInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain Button, so any Button subclass in the layout passes the cast in bind.
   */
  @NonNull
  public final Button bannerDoiButtonAction;

  @NonNull
  public final ImageButton bannerDoiButtonClose;

  @NonNull
  public final TextView bannerDoiTextViewInfo;

  private BannerDoubleOptInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bannerDoiButtonAction, @NonNull ImageButton bannerDoiButtonClose,
      @NonNull TextView bannerDoiTextViewInfo) {
    this.rootView = rootView;
    this.bannerDoiButtonAction = bannerDoiButtonAction;
    this.bannerDoiButtonClose = bannerDoiButtonClose;
    this.bannerDoiTextViewInfo = bannerDoiTextViewInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerDoubleOptInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true; in
   * that case parent must be non-null, or addView throws.
   */
  @NonNull
  public static BannerDoubleOptInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_double_opt_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order action, close, info. If both the close button and the info text are
   * missing, the message names the close button.
   */
  @NonNull
  public static BannerDoubleOptInBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.banner_doi_button_action;
      Button bannerDoiButtonAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bannerDoiButtonAction == null) {
        break missingId;
      }

      id = R.id.banner_doi_button_close;
      ImageButton bannerDoiButtonClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (bannerDoiButtonClose == null) {
        break missingId;
      }

      id = R.id.banner_doi_text_view_info;
      TextView bannerDoiTextViewInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerDoiTextViewInfo == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes only after all three lookups succeeded.
      return new BannerDoubleOptInBinding((ConstraintLayout) rootView, bannerDoiButtonAction,
          bannerDoiButtonClose, bannerDoiTextViewInfo);
    }
    // Builds a readable name from the id that failed, so the error points at the layout entry to
    // restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
