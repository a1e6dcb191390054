/*
 * Binds the ten required views of the fragment_news layout to typed fields on one object: an
 * AppBarLayout, a ChipGroup, four Chips, a RecyclerView, a SwipeRefreshLayout and two of the app's
 * own view classes. Callers inflate through either inflate overload or call bind on an existing
 * root, and both paths end in bind. bind looks up each view by ID in a fixed order and stops at
 * the first missing one with a NullPointerException carrying its resource name. The root is cast
 * to CoordinatorLayout, so the layout's top view must be one.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.push.NotificationPermissionView;
import de.weldalio.apps.android.weldalio.ui.noContentHint.NoContentView;

public final class FragmentNewsBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CoordinatorLayout, and reachable only that way.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout lifestyleAppbar;

  @NonNull
  public final Chip lifestyleFilterAll;

  @NonNull
  public final Chip lifestyleFilterFashion;

  @NonNull
  public final Chip lifestyleFilterFavs;

  @NonNull
  public final ChipGroup lifestyleFilterGroup;

  @NonNull
  public final Chip lifestyleFilterStories;

  @NonNull
  public final RecyclerView lifestyleRecyclerView;

  @NonNull
  public final SwipeRefreshLayout lifestyleRefresh;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final NotificationPermissionView popupPushNotificationView;

  /**
   * Only bind calls this, and only after confirming that every argument was found.
   */
  private FragmentNewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout lifestyleAppbar, @NonNull Chip lifestyleFilterAll,
      @NonNull Chip lifestyleFilterFashion, @NonNull Chip lifestyleFilterFavs,
      @NonNull ChipGroup lifestyleFilterGroup, @NonNull Chip lifestyleFilterStories,
      @NonNull RecyclerView lifestyleRecyclerView, @NonNull SwipeRefreshLayout lifestyleRefresh,
      @NonNull NoContentView noContentView,
      @NonNull NotificationPermissionView popupPushNotificationView) {
    this.rootView = rootView;
    this.lifestyleAppbar = lifestyleAppbar;
    this.lifestyleFilterAll = lifestyleFilterAll;
    this.lifestyleFilterFashion = lifestyleFilterFashion;
    this.lifestyleFilterFavs = lifestyleFilterFavs;
    this.lifestyleFilterGroup = lifestyleFilterGroup;
    this.lifestyleFilterStories = lifestyleFilterStories;
    this.lifestyleRecyclerView = lifestyleRecyclerView;
    this.lifestyleRefresh = lifestyleRefresh;
    this.noContentView = noContentView;
    this.popupPushNotificationView = popupPushNotificationView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's XML layout params are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflation time, and when attachToParent is true the addView below
    // attaches instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    // Code after this labelled block runs only through a break, so reaching it always means one
    // view was missing.
    missingId: {
      id = R.id.lifestyle_appbar;
      AppBarLayout lifestyleAppbar = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleAppbar == null) {
        break missingId;
      }

      id = R.id.lifestyle_filter_all;
      // Each Chip is looked up on its own from the root, so the lookup does not depend on where it
      // sits relative to lifestyleFilterGroup.
      Chip lifestyleFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleFilterAll == null) {
        break missingId;
      }

      id = R.id.lifestyle_filter_fashion;
      Chip lifestyleFilterFashion = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleFilterFashion == null) {
        break missingId;
      }

      id = R.id.lifestyle_filter_favs;
      Chip lifestyleFilterFavs = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleFilterFavs == null) {
        break missingId;
      }

      id = R.id.lifestyle_filter_group;
      ChipGroup lifestyleFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleFilterGroup == null) {
        break missingId;
      }

      id = R.id.lifestyle_filter_stories;
      Chip lifestyleFilterStories = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleFilterStories == null) {
        break missingId;
      }

      id = R.id.lifestyle_recycler_view;
      RecyclerView lifestyleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleRecyclerView == null) {
        break missingId;
      }

      id = R.id.lifestyle_refresh;
      SwipeRefreshLayout lifestyleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleRefresh == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      // NoContentView and NotificationPermissionView are the app's own classes. The layout must
      // declare these classes or subclasses under these IDs, or the assignment throws
      // ClassCastException.
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.popup_push_notification_view;
      NotificationPermissionView popupPushNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (popupPushNotificationView == null) {
        break missingId;
      }

      // Reached only with all ten views found. The cast then requires a CoordinatorLayout root,
      // and any other root type throws ClassCastException.
      return new FragmentNewsBinding((CoordinatorLayout) rootView, lifestyleAppbar,
          lifestyleFilterAll, lifestyleFilterFashion, lifestyleFilterFavs, lifestyleFilterGroup,
          lifestyleFilterStories, lifestyleRecyclerView, lifestyleRefresh, noContentView,
          popupPushNotificationView);
    }
    // Uses the last ID assigned before the break. For example, if no_content_view alone were
    // absent, the earlier eight lookups pass and the message names no_content_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
