/*
 * Finds the seven fixed child views of the create-account dialog layout by ID and keeps them, with
 * the root LinearLayout, as public final fields. inflate builds the view tree and always delegates
 * to bind. bind checks each child in a fixed order and stops at the first one that is absent, so a
 * binding object exists only when every view was found. There is no rebind or dirty state; the
 * fields are plain references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.welvalia.IdResources;
import ch.welvalia.LayoutResources;

public final class CreateAccountDialogBinding implements ViewBinding {

    public final ImageView closeIcon;
    public final TextView infoText;
    public final ConstraintLayout contentLayout;
    public final ImageView logoImage;
    public final Button signUpButton;
    public final TextView thanksText;
    public final TextView titleText;

    @NonNull
    private final LinearLayout rootLayout;

    private CreateAccountDialogBinding(@NonNull LinearLayout root,
                                       ImageView articleImage, TextView infoText,
                                       ConstraintLayout contentLayout, ImageView logoImage,
                                       Button signUpButton, TextView thanksText,
                                       TextView titleText) {
        this.rootLayout = root;
        // The close icon is the view that bind found under the close ID, handed in through the
        // articleImage parameter.
        this.closeIcon = articleImage;
        this.infoText = infoText;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.signUpButton = signUpButton;
        this.thanksText = thanksText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @NonNull
    public static CreateAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false, so parent only supplies layout parameters and
        // attaching stays under the caller's control. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(LayoutResources.create_account_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateAccountDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call while id still
        // names the missing view. For example, if the logo view is absent, id ends as the logo ID
        // and the three later lookups never run.
        missingId:
        {
            id = IdResources.close;
            ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
            if (articleImage == null) {
                break missingId;
            }

            id = IdResources.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = IdResources.linearLayout2;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = IdResources.logo;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = IdResources.sign_up;
            Button signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            id = IdResources.thanks_text;
            TextView thanksText = ViewBindings.findChildViewById(rootView, id);
            if (thanksText == null) {
                break missingId;
            }

            id = IdResources.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view tree whose root is another type
            // throws ClassCastException.
            return new CreateAccountDialogBinding((LinearLayout) rootView, articleImage, infoText,
                    contentLayout, logoImage, signUpButton, thanksText, titleText);
        }
        // getResourceName turns the integer ID into its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
