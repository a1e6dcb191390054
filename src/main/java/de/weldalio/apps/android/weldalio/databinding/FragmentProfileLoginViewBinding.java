/*
 * Wraps the profile login screen's layout, whose root is a ConstraintLayout, in one object holding
 * typed references to its email and password inputs, buttons, message texts, header, image and a
 * nested progress-view binding. inflate builds the view tree from the fragment_profile_login_view
 * layout and passes it to bind; bind can also be given a tree that already exists. bind checks
 * fourteen ids one after another and returns an instance only if all are present, else it throws
 * with the name of the first missing id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentProfileLoginViewBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout; it is the same object that was passed to bind.
     */
    private final ConstraintLayout rootView;
    /**
     * A nested binding rather than a plain view, so the progress view's own children are reached
     * through it.
     */
    public final LoadProgressViewBinding loadProgressView;
    public final MaterialButton profileCreateOrLoginRegister;
    public final LinearLayout userProfileLoginButtonContainer;
    public final TextInputEditText userProfileLoginEmailEditText;
    public final TextInputLayout userProfileLoginEmailTextInputLayout;
    public final MaterialTextView userProfileLoginErrorMessage;
    public final TextView userProfileLoginHeader;
    public final ImageView userProfileLoginImage;
    public final MaterialButton userProfileLoginLoginButton;
    public final MaterialTextView userProfileLoginMessage;
    public final TextInputEditText userProfileLoginPasswordEditText;
    public final MaterialButton userProfileLoginPasswordLostButton;
    public final TextInputLayout userProfileLoginPasswordTextInputLayout;
    public final TextView userProfileLoginText;

    /**
     * Arguments of the same type are matched only by position. materialButton, materialButton2 and
     * materialButton3 become the register, login and password-lost buttons. The two
     * TextInputEditText and TextInputLayout arguments map email first and password second.
     * materialTextView is the error message and materialTextView2 the plain message. textView is
     * the header and textView2 the text. Swapping any pair here compiles but wires the wrong view.
     */
    private FragmentProfileLoginViewBinding(ConstraintLayout constraintLayout, LoadProgressViewBinding loadProgressViewBinding, MaterialButton materialButton, LinearLayout linearLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, MaterialTextView materialTextView, TextView textView, ImageView imageView, MaterialButton materialButton2, MaterialTextView materialTextView2, TextInputEditText textInputEditText2, MaterialButton materialButton3, TextInputLayout textInputLayout2, TextView textView2) {
        this.rootView = constraintLayout;
        this.loadProgressView = loadProgressViewBinding;
        this.profileCreateOrLoginRegister = materialButton;
        this.userProfileLoginButtonContainer = linearLayout;
        this.userProfileLoginEmailEditText = textInputEditText;
        this.userProfileLoginEmailTextInputLayout = textInputLayout;
        this.userProfileLoginErrorMessage = materialTextView;
        this.userProfileLoginHeader = textView;
        this.userProfileLoginImage = imageView;
        this.userProfileLoginLoginButton = materialButton2;
        this.userProfileLoginMessage = materialTextView2;
        this.userProfileLoginPasswordEditText = textInputEditText2;
        this.userProfileLoginPasswordLostButton = materialButton3;
        this.userProfileLoginPasswordTextInputLayout = textInputLayout2;
        this.userProfileLoginText = textView2;
    }

    /**
     * Precondition: view must be a ConstraintLayout holding all fourteen ids below, or the call
     * fails with a cast error or the exception at the end. The lookup order decides which missing
     * id is reported when several are absent.
     */
    public static FragmentProfileLoginViewBinding bind(View view) {
        // i10 holds the id currently looked up, so a missing view can be reported by name
        int i10 = R.id.loadProgressView;
        // Looked up as a plain View because it is passed to LoadProgressViewBinding.bind instead
        // of being cast.
        View findViewById2 = ViewBindings.findChildViewById(view, i10);
        if (findViewById2 != null) {
            LoadProgressViewBinding bind = LoadProgressViewBinding.bind(findViewById2);
            i10 = R.id.profile_create_or_login_register;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i10);
            if (materialButton != null) {
                i10 = R.id.user_profile_login_button_container;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i10);
                if (linearLayout != null) {
                    // Email and password each need both an edit text and its surrounding input
                    // layout; both pairs are looked up by separate ids and must all exist.
                    i10 = R.id.user_profile_login_email_edit_text;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i10);
                    if (textInputEditText != null) {
                        i10 = R.id.user_profile_login_email_text_input_layout;
                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i10);
                        if (textInputLayout != null) {
                            i10 = R.id.user_profile_login_error_message;
                            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, i10);
                            if (materialTextView != null) {
                                i10 = R.id.user_profile_login_header;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i10);
                                if (textView != null) {
                                    i10 = R.id.user_profile_login_image;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i10);
                                    if (imageView != null) {
                                        i10 = R.id.user_profile_login_login_button;
                                        MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, i10);
                                        if (materialButton2 != null) {
                                            i10 = R.id.user_profile_login_message;
                                            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, i10);
                                            if (materialTextView2 != null) {
                                                i10 = R.id.user_profile_login_password_edit_text;
                                                TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, i10);
                                                if (textInputEditText2 != null) {
                                                    i10 = R.id.user_profile_login_password_lost_button;
                                                    MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, i10);
                                                    if (materialButton3 != null) {
                                                        i10 = R.id.user_profile_login_password_text_input_layout;
                                                        TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, i10);
                                                        if (textInputLayout2 != null) {
                                                            i10 = R.id.user_profile_login_text;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i10);
                                                            if (textView2 != null) {
                                                                // Reached only when every one of the fourteen
                                                                // lookups returned non-null, so each checked view
                                                                // field of the new object is non-null.
                                                                return new FragmentProfileLoginViewBinding((ConstraintLayout) view, bind, materialButton, linearLayout, textInputEditText, textInputLayout, materialTextView, textView, imageView, materialButton2, materialTextView2, textInputEditText2, materialButton3, textInputLayout2, textView2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if user_profile_login_password_edit_text is missing, the first ten lookups
        // succeed and i10 was last set to that id. getResourceName turns it into the full resource
        // name appended to the message, and the error is raised as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }

    public static FragmentProfileLoginViewBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so no container layout parameters are applied and nothing is
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentProfileLoginViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        // attachToRoot stays false so inflate returns the layout's own root, which bind needs. A
        // non-null viewGroup here only supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.fragment_profile_login_view, viewGroup, false);
        // Attaching is done separately. With z10 true, viewGroup must not be null, since addView
        // is called on it.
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
