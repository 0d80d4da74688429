/*
 * Binds the order total row, giving typed access to the label and value text views inside its
 * ConstraintLayout. Inflation feeds bind, which looks up textTotal then textTotalValue and throws
 * naming the first one missing, so a constructed binding always holds both.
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

public final class ItemConfirmOrderTotalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textTotal;

    @NonNull
    public final TextView textTotalValue;

    private ItemConfirmOrderTotalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTotal,
            @NonNull TextView textTotalValue) {
        this.rootView = rootView;
        this.textTotal = textTotal;
        this.textTotalValue = textTotalValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfirmOrderTotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConfirmOrderTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added by hand so that bind receives the row root; a true flag
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_confirm_order_total, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfirmOrderTotalBinding bind(@NonNull View rootView) {
        int id;
        // Control breaks out of this block on the first null lookup, carrying that view's ID in id
        // to the error path below.
        missingId: {
            id = R.id.textTotal;
            TextView textTotal = (TextView) rootView.findViewById(id);
            if (textTotal == null) {
                break missingId;
            }

            id = R.id.textTotalValue;
            TextView textTotalValue = (TextView) rootView.findViewById(id);
            if (textTotalValue == null) {
                break missingId;
            }

            // Reached only when both text views were found; the root cast is checked only at this
            // point.
            return new ItemConfirmOrderTotalBinding((ConstraintLayout) rootView, textTotal, textTotalValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
