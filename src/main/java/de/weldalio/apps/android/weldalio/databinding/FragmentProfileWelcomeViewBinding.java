/*
 * Wraps the profile welcome screen's layout, whose root is a ConstraintLayout, in one object with
 * typed references to its button area, flexbox container, login, register and loyalty buttons,
 * action sections, promo text, recycler view and a nested progress-view binding. inflate builds
 * the tree from fragment_profile_welcome_view and passes it to bind. bind checks ten ids in a
 * fixed order and creates the object only when each one resolves, otherwise it throws naming the
 * first missing id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentProfileWelcomeViewBinding implements ViewBinding {
    public final ConstraintLayout buttonArea;
    public final FlexboxLayout buttonBarrier;
    public final LoadProgressViewBinding loadProgressView;
    public final MaterialButton profileAcceptLoyaltyButton;
    public final MaterialButton profileLoginButton;
    public final MaterialButton profileRegisterButton;
    public final ConstraintLayout profileWelcomeActionExistingUserView;
    public final TextView profileWelcomeActionPromoText;
    public final ConstraintLayout profileWelcomeActionView;
    public final RecyclerView profileWelcomeRv;
    /**
     * Private and returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Four ConstraintLayout arguments are matched only by position: the first is the root, the
     * second buttonArea, the third profileWelcomeActionExistingUserView and the fourth
     * profileWelcomeActionView. The three MaterialButton arguments map to the accept-loyalty,
     * login and register buttons in that order.
     */
    private FragmentProfileWelcomeViewBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, FlexboxLayout flexboxLayout, LoadProgressViewBinding loadProgressViewBinding, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, ConstraintLayout constraintLayout3, TextView textView, ConstraintLayout constraintLayout4, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.buttonArea = constraintLayout2;
        this.buttonBarrier = flexboxLayout;
        this.loadProgressView = loadProgressViewBinding;
        this.profileAcceptLoyaltyButton = materialButton;
        this.profileLoginButton = materialButton2;
        this.profileRegisterButton = materialButton3;
        this.profileWelcomeActionExistingUserView = constraintLayout3;
        this.profileWelcomeActionPromoText = textView;
        this.profileWelcomeActionView = constraintLayout4;
        this.profileWelcomeRv = recyclerView;
    }

    /**
     * Precondition: view must be a ConstraintLayout containing all ten ids. Lookups stop at the
     * first one that returns null.
     */
    public static FragmentProfileWelcomeViewBinding bind(View view) {
        View findViewById;
        // i10 holds the id currently looked up, so a missing view can be reported by name
        int i10 = R.id.button_area;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i10);
        if (constraintLayout != null) {
            i10 = R.id.button_barrier;
            FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, i10);
            // i10 is set to loadProgressView only after the flexboxLayout test passes, because &&
            // short-circuits. A missing button_barrier is therefore reported under its own id.
            if (flexboxLayout != null && (findViewById = ViewBindings.findChildViewById(view, (i10 = R.id.loadProgressView))) != null) {
                // The progress view is wrapped in its own binding rather than cast, so its
                // children are reached through loadProgressView.
                LoadProgressViewBinding bind = LoadProgressViewBinding.bind(findViewById);
                i10 = R.id.profile_accept_loyalty_button;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i10);
                if (materialButton != null) {
                    i10 = R.id.profile_login_button;
                    MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, i10);
                    if (materialButton2 != null) {
                        i10 = R.id.profile_register_button;
                        MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, i10);
                        if (materialButton3 != null) {
                            i10 = R.id.profile_welcome_action_existing_user_view;
                            // The local names are shifted by one against the constructor: this
                            // local constraintLayout2 is passed as the constructor's third
                            // ConstraintLayout argument, and constraintLayout3 below as the
                            // fourth.
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i10);
                            if (constraintLayout2 != null) {
                                i10 = R.id.profile_welcome_action_promo_text;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i10);
                                if (textView != null) {
                                    i10 = R.id.profile_welcome_action_view;
                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i10);
                                    if (constraintLayout3 != null) {
                                        i10 = R.id.profile_welcome_rv;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i10);
                                        if (recyclerView != null) {
                                            // Reached only when all ten lookups returned non-null,
                                            // so each checked view field is non-null.
                                            return new FragmentProfileWelcomeViewBinding((ConstraintLayout) view, constraintLayout, flexboxLayout, bind, materialButton, materialButton2, materialButton3, constraintLayout2, textView, constraintLayout3, recyclerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if profile_welcome_action_promo_text is missing, the first seven lookups
        // succeed, i10 holds that id, and its full resource name is appended to the message of the
        // thrown NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }

    public static FragmentProfileWelcomeViewBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so no container layout parameters are applied and nothing is
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentProfileWelcomeViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        // attachToRoot is false so that bind receives the inflated root. Attaching is done below,
        // and z10 true requires a non-null viewGroup for addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_profile_welcome_view, viewGroup, false);
        if (z10) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
