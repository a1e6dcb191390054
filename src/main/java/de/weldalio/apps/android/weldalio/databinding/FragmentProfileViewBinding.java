/*
 * Wraps the profile screen's layout, whose root is a LinearLayout, in one object with references
 * to its app bar, recycler view, notification permission view and two nested bindings for the
 * double opt-in banner and the loyalty profile section. inflate builds the tree from
 * fragment_profile_view and hands it to bind. bind checks five ids in order and throws, naming the
 * first missing one, unless all are found.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.push.NotificationPermissionView;

public final class FragmentProfileViewBinding implements ViewBinding {
    public final BannerDoubleOptInBinding bannerDoi;
    public final FragmentLoyaltyProfileBinding fragmentLoyaltyProfile;
    public final NotificationPermissionView popupPushNotificationView;
    private final LinearLayout rootView;
    public final AppBarLayout userProfileAppbar;
    public final RecyclerView userProfileRecyclerView;

    /**
     * Private; bind is the only caller. The two nested bindings arrive already built from their
     * found child views.
     */
    private FragmentProfileViewBinding(LinearLayout linearLayout, BannerDoubleOptInBinding bannerDoubleOptInBinding, FragmentLoyaltyProfileBinding fragmentLoyaltyProfileBinding, NotificationPermissionView notificationPermissionView, AppBarLayout appBarLayout, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.bannerDoi = bannerDoubleOptInBinding;
        this.fragmentLoyaltyProfile = fragmentLoyaltyProfileBinding;
        this.popupPushNotificationView = notificationPermissionView;
        this.userProfileAppbar = appBarLayout;
        this.userProfileRecyclerView = recyclerView;
    }

    /**
     * Precondition: view must be a LinearLayout containing all five ids. The cast happens only
     * after every lookup succeeded.
     */
    public static FragmentProfileViewBinding bind(View view) {
        // i10 holds the id currently looked up, so a missing view can be reported by name
        int i10 = R.id.banner_doi;
        View findViewById3 = ViewBindings.findChildViewById(view, i10);
        if (findViewById3 != null) {
            // Each included section is wrapped in its own binding instead of being cast, so its
            // children are reached through bannerDoi and fragmentLoyaltyProfile.
            BannerDoubleOptInBinding bind = BannerDoubleOptInBinding.bind(findViewById3);
            i10 = R.id.fragmentLoyaltyProfile;
            View findViewById4 = ViewBindings.findChildViewById(view, i10);
            if (findViewById4 != null) {
                FragmentLoyaltyProfileBinding bind2 = FragmentLoyaltyProfileBinding.bind(findViewById4);
                i10 = R.id.popup_push_notification_view;
                NotificationPermissionView notificationPermissionView = (NotificationPermissionView) ViewBindings.findChildViewById(view, i10);
                if (notificationPermissionView != null) {
                    i10 = R.id.user_profile_appbar;
                    AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i10);
                    if (appBarLayout != null) {
                        i10 = R.id.user_profile_recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i10);
                        if (recyclerView != null) {
                            // Reached only when all five lookups returned non-null.
                            return new FragmentProfileViewBinding((LinearLayout) view, bind, bind2, notificationPermissionView, appBarLayout, recyclerView);
                        }
                    }
                }
            }
        }
        // Example: if banner_doi is absent, the first check fails, i10 still holds
        // R.id.banner_doi, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }

    public static FragmentProfileViewBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root receives no container layout parameters and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentProfileViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        // attachToRoot is false so the inflated root, not the parent, is passed to bind. Attaching
        // happens below when z10 is true, which then requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_profile_view, viewGroup, false);
        if (z10) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
