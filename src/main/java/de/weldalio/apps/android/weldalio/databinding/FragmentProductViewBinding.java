/*
 * Wraps the product screen's inflated layout, whose root is a CoordinatorLayout, in one object
 * with typed references to its app bar, two recycler views, price caption, no-content hint,
 * notification permission view and two nested progress-view bindings. Callers either call inflate,
 * which builds the view tree and hands it to bind, or pass an existing tree to bind directly. bind
 * looks up each child by id in a fixed order and builds the object only when every lookup
 * succeeds; otherwise it throws and names the first id it could not find.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.push.NotificationPermissionView;
import de.weldalio.apps.android.weldalio.ui.noContentHint.NoContentView;

public final class FragmentProductViewBinding implements ViewBinding {
    public final AppBarLayout collectionBubbleAppBarLayout;
    public final RecyclerView collectionBubbleRecyclerView;
    public final HorizontalLoadProgressViewBinding horizontalLoadProgressView;
    public final LoadProgressViewBinding loadProgressView;
    public final NoContentView noContentView;
    public final NotificationPermissionView popupPushNotificationView;
    public final TextView priceCaption;
    public final RecyclerView productsRecyclerView;
    /**
     * Private and exposed through getRoot, whose return type narrows ViewBinding's View to
     * CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Private, so bind is the only way to get an instance. The two RecyclerView arguments are told
     * apart only by position: the first becomes collectionBubbleRecyclerView and the second
     * becomes productsRecyclerView.
     */
    private FragmentProductViewBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, RecyclerView recyclerView, HorizontalLoadProgressViewBinding horizontalLoadProgressViewBinding, LoadProgressViewBinding loadProgressViewBinding, NoContentView noContentView, NotificationPermissionView notificationPermissionView, TextView textView, RecyclerView recyclerView2) {
        this.rootView = coordinatorLayout;
        this.collectionBubbleAppBarLayout = appBarLayout;
        this.collectionBubbleRecyclerView = recyclerView;
        this.horizontalLoadProgressView = horizontalLoadProgressViewBinding;
        this.loadProgressView = loadProgressViewBinding;
        this.noContentView = noContentView;
        this.popupPushNotificationView = notificationPermissionView;
        this.priceCaption = textView;
        this.productsRecyclerView = recyclerView2;
    }

    /**
     * Precondition: view must be a CoordinatorLayout that contains every listed id. Otherwise the
     * cast in the constructor call or the exception at the end fails the call. Each lookup runs
     * only after the one before it succeeded, so the method stops at the first gap.
     */
    public static FragmentProductViewBinding bind(View view) {
        View findViewById;
        // i10 holds the id currently looked up, so a missing view can be reported by name
        int i10 = R.id.collection_bubble_app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i10);
        if (appBarLayout != null) {
            i10 = R.id.collection_bubble_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i10);
            // The id assignment sits after the null test on recyclerView, and && short-circuits.
            // If recyclerView is null, i10 still holds collection_bubble_recycler_view, so that id
            // is reported, not horizontalLoadProgressView.
            if (recyclerView != null && (findViewById = ViewBindings.findChildViewById(view, (i10 = R.id.horizontalLoadProgressView))) != null) {
                // The found child is not cast to a view class; it is handed to its own binding's
                // bind, so callers reach its inner views through horizontalLoadProgressView.
                HorizontalLoadProgressViewBinding bind = HorizontalLoadProgressViewBinding.bind(findViewById);
                i10 = R.id.loadProgressView;
                View findViewById3 = ViewBindings.findChildViewById(view, i10);
                if (findViewById3 != null) {
                    LoadProgressViewBinding bind2 = LoadProgressViewBinding.bind(findViewById3);
                    i10 = R.id.no_content_view;
                    NoContentView noContentView = (NoContentView) ViewBindings.findChildViewById(view, i10);
                    if (noContentView != null) {
                        i10 = R.id.popup_push_notification_view;
                        NotificationPermissionView notificationPermissionView = (NotificationPermissionView) ViewBindings.findChildViewById(view, i10);
                        if (notificationPermissionView != null) {
                            i10 = R.id.priceCaption;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i10);
                            if (textView != null) {
                                i10 = R.id.products_recycler_view;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i10);
                                if (recyclerView2 != null) {
                                    // Reached only when all eight lookups returned non-null, so
                                    // every view field checked above is non-null in the result.
                                    return new FragmentProductViewBinding((CoordinatorLayout) view, appBarLayout, recyclerView, bind, bind2, noContentView, notificationPermissionView, textView, recyclerView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout lacks priceCaption, the first six lookups pass and i10 was last
        // set to R.id.priceCaption. The message then ends with that id's full resource name, in
        // the form package:id/name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }

    public static FragmentProductViewBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentProductViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        // attachToRoot is always false here. A given viewGroup only supplies layout parameters for
        // the root. Attaching happens below through addView, so bind still receives the inflated
        // root itself rather than the parent that inflate returns when it attaches.
        View inflate = layoutInflater.inflate(R.layout.fragment_product_view, viewGroup, false);
        // When z10 is true, viewGroup must be non-null, because addView is called on it.
        if (z10) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
