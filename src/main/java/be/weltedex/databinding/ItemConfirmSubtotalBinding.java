/*
 * Binds the subtotal row, giving typed access to its label and value text views inside a
 * ConstraintLayout. Inflation hands the row to bind, which looks up textSubtotal, then
 * textValueSubtotal, and throws naming the first one missing, so any binding it returns holds both
 * views.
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

public final class ItemConfirmSubtotalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textSubtotal;

    @NonNull
    public final TextView textValueSubtotal;

    private ItemConfirmSubtotalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textSubtotal,
            @NonNull TextView textValueSubtotal) {
        this.rootView = rootView;
        this.textSubtotal = textSubtotal;
        this.textValueSubtotal = textValueSubtotal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfirmSubtotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConfirmSubtotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, then added to the parent only on request, so the row itself is
        // bound; true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_confirm_subtotal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfirmSubtotalBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup exits this block with id holding that view's ID; if both views are absent,
        // textSubtotal is reported because it is checked first.
        missingId: {
            id = R.id.textSubtotal;
            TextView textSubtotal = (TextView) rootView.findViewById(id);
            if (textSubtotal == null) {
                break missingId;
            }

            id = R.id.textValueSubtotal;
            TextView textValueSubtotal = (TextView) rootView.findViewById(id);
            if (textValueSubtotal == null) {
                break missingId;
            }

            return new ItemConfirmSubtotalBinding((ConstraintLayout) rootView, textSubtotal, textValueSubtotal);
        }
        // The resource name makes the failure readable, such as a package:id/textValueSubtotal
        // style name when only the value view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
