/*
 * Binds one option row of a cart line, giving typed access to its title and amount text views. The
 * inflate overloads create the ConstraintLayout row and pass it to bind, which looks up textMoney
 * before textTitle and throws on the first one missing, so each constructed binding holds both.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemConfirmOrderCartOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textMoney;

    @NonNull
    public final TextView textTitle;

    private ItemConfirmOrderCartOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textMoney,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.textMoney = textMoney;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfirmOrderCartOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConfirmOrderCartOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Adding to the parent is done after inflation, not by the inflater, so the row itself is
        // returned; requesting attachment needs a non-null parent.
        View root = inflater.inflate(R.layout.item_confirm_order_cart_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfirmOrderCartOptionBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup jumps past the return with id still holding the missing view's ID.
        missingId: {
            id = R.id.textMoney;
            TextView textMoney = (TextView) rootView.findViewById(id);
            if (textMoney == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = (TextView) rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            return new ItemConfirmOrderCartOptionBinding((ConstraintLayout) rootView, textMoney, textTitle);
        }
        // If the layout lacks textTitle, the message becomes "Missing required view with ID: "
        // followed by the resource name of textTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
